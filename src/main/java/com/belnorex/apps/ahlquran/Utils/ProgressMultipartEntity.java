/*
 * Multipart request body that reports upload progress. writeTo wraps the target stream in a
 * CountingOutputStream, which forwards each write and then passes the running byte total to the
 * ProgressListener.
 */
package com.belnorex.apps.ahlquran.Utils;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

public class ProgressMultipartEntity extends MultipartEntity {

    private final ProgressListener listener;

    public ProgressMultipartEntity(final ProgressListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void writeTo(final OutputStream outstream) throws IOException {
        super.writeTo(new CountingOutputStream(outstream, this.listener));
    }

    public static class CountingOutputStream extends FilterOutputStream {

        private final ProgressListener listener;
        private long bytesWritten;

        public CountingOutputStream(final OutputStream out,
                                    final ProgressListener listener) {
            super(out);
            this.listener = listener;
            this.bytesWritten = 0;
        }

        @Override
        public void write(final byte[] b, final int off, final int len) throws IOException {
            // Overriding the array write forwards each chunk in one call and reports once per
            // chunk: writes of 4096 and then 100 bytes report 4096 and then 4196. If out.write
            // throws, neither the count nor the report happens.
            out.write(b, off, len);
            this.bytesWritten += len;
            this.listener.onProgress(this.bytesWritten);
        }

        @Override
        public void write(final int b) throws IOException {
            out.write(b);
            this.bytesWritten++;
            this.listener.onProgress(this.bytesWritten);
        }

    }

    public interface ProgressListener {
        /**
         * Receives the total number of bytes written so far, not the size of the last write.
         */
        void onProgress(long progress);
    }

}
