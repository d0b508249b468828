/*
 * Parses a DASH-style manifest into a DOM and prunes Period, AdaptationSet and Representation
 * elements whose numeric id attributes match no selected track key. It then writes the result to a
 * new path and removes the source file. The constructor decodes each packed track int into a
 * TrackKey. apply calls rewriteFile, which parses through filterDocument; that method descends
 * into filterPeriod and then filterAdaptationSet, and rewriteFile serializes the pruned tree with
 * an identity Transformer. Every parse, transform, file or number failure leaves apply as a single
 * IOException.
 */
package com.ralronia.aegis.offline.manifest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import com.ralronia.aegis.player.core.util.Logger;

/**
 * Rewrites a manifest file, keeping only the selected (period, adaptation set, representation)
 * tracks, and deletes the original file.
 */
public final class ManifestFilter {
  private ErrorHandler errorHandler;
  private final String sourcePath;
  private final String targetPath;
  private final TrackKey[] selections;

  /**
   * Each packed int is split once, through the Logger index helpers, into period, adaptation-set
   * and representation indices, so selections has the same length and order as tracks. A null
   * tracks array throws NullPointerException here.
   */
  public ManifestFilter(String originalPath, String filteredPath, int[] tracks) {
    errorHandler = new ManifestErrorHandler(this);
    sourcePath = originalPath;
    targetPath = filteredPath;
    selections = new TrackKey[tracks.length];

    for (int i = 0; i < tracks.length; i++) {
      int t = tracks[i];
      int period = Logger.periodIndex(t);
      int adaptSet = Logger.adaptationSetIndex(t);
      int rep = Logger.representationIndex(t);
      selections[i] = new TrackKey(period, adaptSet, rep);
    }
  }

  private void rewriteFile() throws IOException, ParserConfigurationException, SAXException,
      TransformerException, NumberFormatException {

    // Equal paths are refused because the target is deleted before writing and the source is
    // deleted afterwards, which would destroy the only copy.
    if (sourcePath.equals(targetPath)) {
      throw new IOException();
    }

    InputStream in = openSource();
    Document filtered;
    // The finally closes the source stream even when parsing throws. The whole tree is in memory
    // before the file is touched again.
    try {
      filtered = filterDocument(in, selections);
    } finally {
      in.close();
    }

    // delete target if exists
    File targetFile = new File(targetPath);
    // An existing target must be removable; if it cannot be deleted, the method stops before
    // writing anything and before the source is deleted.
    if (targetFile.exists() && !targetFile.delete()) {
      throw new IOException("del error");
    }

    DOMSource source = new DOMSource(filtered);
    // append=false truncates the file. The finally closes the stream even when transform fails,
    // which leaves a partial target but the source intact.
    FileOutputStream targetStream = new FileOutputStream(targetPath, false);
    try {
      StreamResult target = new StreamResult(targetStream);
      TransformerFactory factory = TransformerFactory.newInstance();
      // newTransformer() with no stylesheet copies the pruned DOM unchanged to the stream.
      Transformer transformer = factory.newTransformer();
      transformer.transform(source, target);
    } finally {
      targetStream.close();
    }

    // delete original
    File originalFile = new File(sourcePath);
    // This runs only after a complete write. A failed delete is only logged, so apply still
    // succeeds with both files present.
    if (!originalFile.delete()) {
      Logger.warn("MEditor", "ori del error");
    }
  }

  private InputStream openSource() throws IOException {
    File sourceFile = new File(sourcePath);
    if (!sourceFile.exists()) {
      throw new IOException("no file");
    }

    return new FileInputStream(sourceFile);
  }

  /**
   * The public entry point. The cause is kept inside the wrapping IOException, so callers catch
   * one type.
   */
  public void apply() throws IOException {
    try {
      rewriteFile();
    } catch (IOException | ParserConfigurationException | TransformerException
        | SAXException | NumberFormatException e) {
      throw new IOException(e);
    }
  }

  private Document filterDocument(InputStream manifestStream, TrackKey selections[])
      throws ParserConfigurationException, IOException, SAXException, NumberFormatException {
    if (manifestStream == null) {
      throw new NullPointerException();
    }

    Logger.info("MEditor", "keep " + Arrays.toString(selections));

    DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
    builder.setErrorHandler(errorHandler);
    // Every external entity resolves to empty input, so a DOCTYPE reference does not make the
    // parser read other files or network resources.
    builder.setEntityResolver(new EntityResolver() {
      @Override
      public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
      }
    });
    Document manifest = builder.parse(manifestStream);
    NodeList topLevel = manifest.getChildNodes();
    Logger.info("MEditor", topLevel.getLength() + " nodes for doc " + manifest.getNodeName());
    for (int i = 0; i < topLevel.getLength(); i++) {
      Logger.info("MEditor", i + ": " + topLevel.item(i).getNodeName());
    }

    // getElementsByTagName returns a live list over the whole document, so a removal shrinks it at
    // once.
    NodeList periods = manifest.getElementsByTagName("Period");
    Logger.info("MEditor", periods.getLength() + " periods");
    if (periods.getLength() < 1) {
      throw new IOException("no Period");
    }

    // Collects the period ids named by any selection; duplicates collapse.
    HashSet<Integer> periodIndices = new HashSet<>();
    for (TrackKey selection: selections) {
      periodIndices.add(selection.period);
    }

    for (int j = 0; j < periods.getLength(); j++) {
      Element period = (Element) periods.item(j);
      // The id attribute must parse as an int, or NumberFormatException aborts the rewrite.
      // Example: selections [0,1,2] and [2,0,0] keep the Periods with ids 0 and 2 and remove all
      // others.
      int index = Integer.parseInt(period.getAttribute("id"));
      if (periodIndices.contains(index)) {
        filterPeriod(index, period, selections);
      } else {
        Logger.info("MEditor","deleting Period " + index);
        Node parent = period.getParentNode();
        parent.removeChild(period);
        // After the removal, the live list has moved the next Period into slot j, so stepping back
        // keeps it from being skipped.
        j--;
      }
    }

    return manifest;
  }

  private void filterPeriod(int periodIndex, Node period, TrackKey[] selections)
      throws IOException, NumberFormatException {

    // Counts all child nodes, whitespace text included, so only a Period with no children at all
    // is rejected.
    NodeList all = period.getChildNodes();
    if (all.getLength() < 1) {
      throw new IOException("empty Period " + periodIndex);
    }

    // Adaptation-set ids are gathered from every selection, whatever period it names.
    HashSet<Integer> adaptSetIds = new HashSet<>();
    for (TrackKey selection: selections) {
      adaptSetIds.add(selection.adaptationSet);
    }

    for (int i = 0; i < all.getLength(); i++) {
      Node item = all.item(i);
      if (item.getNodeName().equals("AdaptationSet")) {
        Element adaptSet = (Element) item;
        int adaptSetId = Integer.parseInt(adaptSet.getAttribute("id"));
        if (adaptSetIds.contains(adaptSetId)) {
          filterAdaptationSet(periodIndex, adaptSetId, adaptSet, selections);
        } else {
          Logger.info("MEditor", "deleting Period " + periodIndex + " AdapSet " + adaptSetId);
          Node parent = adaptSet.getParentNode();
          parent.removeChild(adaptSet);
          // Same step back as for Periods, because getChildNodes is also live.
          i--;
        }
      } else {
        // Text nodes and other non-AdaptationSet children stay in place and are only logged.
        Logger.warn("MEditor",
            "unexpected node " + item.getNodeName() + " found in period " + periodIndex);
      }
    }
  }

  private void filterAdaptationSet(
      int periodId, int adaptSetId, Node adaptSet, TrackKey[] selections)
      throws IOException, NumberFormatException {

    // As with Periods, any child node counts, so only a childless AdaptationSet throws.
    NodeList reps = adaptSet.getChildNodes();
    if (reps.getLength() < 1) {
      throw new IOException("empty AdaptationSet [" + periodId + ", " + adaptSetId + "]");
    }

    for (int i = 0; i < reps.getLength(); i++) {
      Node item = reps.item(i);
      if (item.getNodeName().equals("Representation")) {
        Element rep = (Element) item;
        int repId = Integer.parseInt(rep.getAttribute("id"));
        // A Representation survives only when period, adaptation set and representation id all
        // match one selection. Example: [0,1,2] keeps Representation id 2 in AdaptationSet 1 of
        // Period 0 and nothing else there.
        TrackKey current = new TrackKey(periodId, adaptSetId, repId);
        boolean found = false;
        for (TrackKey selection: selections) {
          if (selection.equals(current)) {
            found = true;
            break;
          }
        }

        if (found) {
          Logger.info("MEditor", "keeping " + current.toString());
        } else {
          Logger.info("MEditor", "deleting " + current.toString());
          Node parent = rep.getParentNode();
          parent.removeChild(rep);
          // Step back over the live child list after the removal.
          i--;
        }
      } else {
        // Text nodes and other non-Representation children are kept unchanged.
        Logger.info("MEditor", "skipping node " + item.getNodeName());
      }
    }
  }

  /**
   * Immutable key for one selected track. It is compared only through equals, in the linear scan
   * of filterAdaptationSet, and equals needs all three indices to be equal.
   */
  private static class TrackKey {
    final int period;
    final int adaptationSet;
    final int representation;

    TrackKey(int period, int adaptationSet, int representation) {
      this.period = period;
      this.adaptationSet = adaptationSet;
      this.representation = representation;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == null) {
        return false;
      }

      boolean equal = false;
      if (obj instanceof TrackKey) {
        TrackKey that = (TrackKey) obj;
        equal = that.period == this.period
            && that.adaptationSet == this.adaptationSet
            && that.representation == this.representation;
      }

      return equal;
    }

    @Override
    public String toString() {
      // Locale.US keeps the log digits ASCII, e.g. [0,1,2].
      return String.format(Locale.US,"[%d,%d,%d]", period, adaptationSet, representation);
    }
  }

}
