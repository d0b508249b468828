/*
 * SAX error handler: warnings are only logged under the "MEditor" tag and parsing goes on.
 * Recoverable and fatal errors are both rethrown, so either one ends the parse with that
 * exception.
 */
package com.ralronia.aegis.offline.manifest;

import com.ralronia.aegis.player.core.util.Logger;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/** Logs the manifest parser's warnings; errors stop the filtering. */
class ManifestErrorHandler implements ErrorHandler {
    final ManifestFilter filter;

    ManifestErrorHandler(ManifestFilter filter) {
        this.filter = filter;
    }

    @Override
    public void warning(SAXParseException e) {
        Logger.warn("MEditor", e.toString());
    }

    @Override
    public void error(SAXParseException e) throws SAXException {
        throw e;
    }

    @Override
    public void fatalError(SAXParseException e) throws SAXException {
        throw e;
    }
}
