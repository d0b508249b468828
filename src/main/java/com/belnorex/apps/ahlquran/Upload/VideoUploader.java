/*
 * Sends one file in a multipart POST and returns the response body as text. The file is opened
 * before connecting, then written between the boundary lines under the part name image. Any
 * IOException, including a missing file or a failed request, ends the upload and its toString() is
 * returned in place of a reply.
 */
package com.belnorex.apps.ahlquran.Upload;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Posts one file as the multipart part "image" to the upload host and returns the server's reply,
 * or the error's text when the upload fails.
 */
class VideoUploader {
    /**
     * The boundary marks where the part starts and ends, so these bytes must not appear inside the
     * file.
     */
    private static final String BOUNDARY = "*****";

    String upload(String filepath) {
        File file = new File(filepath);
        HttpURLConnection connection = null;
        // A missing file fails here, before any connection is made; connection is still null, so
        // finally skips the disconnect.
        try (InputStream in = new FileInputStream(file)) {
            connection = (HttpURLConnection) new URL(System.getProperty("ahlquran.upload_url",
                    "https://uploads.example/app/") + "fileUpload.php").openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
            try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
                out.writeBytes("--" + BOUNDARY + "\r\n");
                out.writeBytes("Content-Disposition: form-data; name=\"image\";filename=\"" + file.getName() + "\"\r\n\r\n");
                byte[] buffer = new byte[8192];
                // Copies up to 8192 bytes per read until read returns -1 at the end of the file.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The trailing -- closes the multipart body.
                out.writeBytes("\r\n--" + BOUNDARY + "--\r\n");
            }
            // The \A delimiter makes the whole body a single token; an empty body returns an empty
            // string.
            try (Scanner reply = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return reply.hasNext() ? reply.next() : "";
            }
        } catch (IOException e) {
            return e.toString();
        } finally {
            if (connection != null) {
                // Runs on success and on error alike.
                connection.disconnect();
            }
        }
    }
}
