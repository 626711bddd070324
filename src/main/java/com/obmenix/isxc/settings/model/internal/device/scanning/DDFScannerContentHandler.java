/*
 * Builds one ScanDDF from a DDF XML document as the SAX parser reports its events. The attributes
 * of the APC_DDF element create the ScanDDF, each device element starts a ScanOID, and the text of
 * type, getOid, units and label elements fills that ScanOID in. The ScanOID is added to the
 * ScanDDF when a numSensor element closes. Element text is gathered in one buffer that is cleared
 * at every start and end tag. After parsing, getScanDDF returns the result, or null if no APC_DDF
 * element was seen.
 */
package com.obmenix.isxc.settings.model.internal.device.scanning;

import com.obmenix.isxc.settings.model.device.scanning.ScanDDF;
import com.obmenix.isxc.settings.model.device.scanning.ScanOID;

import java.io.StringReader;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DDFScannerContentHandler extends DefaultHandler {

    private static final String PARENT_NODE_VARIABLE = "APC_DDF";
    private static final String PARENT_VARID_DDFID = "ddfid";
    private static final String PARENT_VARID_DDFNAME = "ddfname";
    private static final String PARENT_VARID_CANREMOVE = "canremove";
    private static final String PARENT_NODE_SCHEMAVERSION = "schemaVersion";
    private static final String PARENT_NODE_VERSION = "ddfversion";
    private static final String NODE_VARIABLE = "numSensor";
    private static final String NODE_TYPE = "type";
    private static final String NODE_GETOID = "getOid";
    private static final String NODE_UNITS = "units";
    private static final String NODE_LABEL = "label";
    private static final String NODE_DEVICE = "device";
    private static final String VARID_DEVICEID = "deviceid";

    /**
     * Holds only the text seen since the last tag, so <label>Temp</label> yields "Temp" at the
     * label end tag.
     */
    private final StringBuilder _buffer;
    private ScanDDF _scanDDF;
    /**
     * The sensor being filled in; each device start tag creates it, and it stays current until the
     * next device tag, including after it has been added.
     */
    private ScanOID _scanOID;

    public DDFScannerContentHandler() {
        this._buffer = new StringBuilder();
        this._scanDDF = null;
    }

    @Override
    public void startElement(final String uri, final String localName, final String qName, final Attributes attrs) throws SAXException {
        // Clearing at each start tag drops any text that came before this element, such as
        // whitespace between siblings.
        _buffer.setLength(0);
        if (PARENT_NODE_VARIABLE.equals(qName)) {
            // A second APC_DDF element would replace the ScanDDF built so far.
            this._scanDDF = new ScanDDF(attrs.getValue(PARENT_VARID_DDFID));
            try {
                // Optional attributes are checked by index, so absent ones leave the ScanDDF as
                // constructed. Any exception from these setters is swallowed, and the ScanDDF
                // keeps its id and whatever was set before the failure.
                if (attrs.getIndex(PARENT_VARID_DDFNAME) != -1) {
                    _scanDDF.setName(attrs.getValue(PARENT_VARID_DDFNAME));
                }
                if (attrs.getIndex(PARENT_VARID_CANREMOVE) != -1) {
                    // Only the exact string "yes" counts; "Yes" or "true" set canRemove to false.
                    _scanDDF.setCanRemove(attrs.getValue(PARENT_VARID_CANREMOVE).equals("yes"));
                }
                if (attrs.getIndex(PARENT_NODE_VERSION) != -1) {
                    _scanDDF.setVersion(attrs.getValue(PARENT_NODE_VERSION));
                }
            } catch (Exception e) {
                // Never mind the exception.
            }
        } else if (NODE_DEVICE.equals(qName)) {
            this._scanOID = new ScanOID();
            // Attributes.getValue returns null when deviceid is absent, and the ScanOID then gets
            // a null device id.
            _scanOID.setDeviceId(attrs.getValue(VARID_DEVICEID));
        }
    }

    @Override
    public void characters(final char[] ch, final int start, final int length) throws SAXException {
        _buffer.append(ch, start, length);
    }

    @Override
    public void endElement(final String uri, final String localName, final String qName) throws SAXException {
        // schemaVersion is recorded whether or not a device has been seen, and it uses the ScanDDF
        // created at the APC_DDF start tag.
        if (PARENT_NODE_SCHEMAVERSION.equals(qName)) {
            _scanDDF.setSchemeVersion(_buffer.toString());
        }
        // Sensor fields are recorded only after a device start tag has created a ScanOID.
        if (_scanOID != null) {
            if (NODE_TYPE.equals(qName)) {
                _scanOID.setType(_buffer.toString());
            } else if (NODE_GETOID.equals(qName)) {
                _scanOID.setOID(_buffer.toString());
            } else if (NODE_UNITS.equals(qName)) {
                _scanOID.setUnits(_buffer.toString());
            } else if (NODE_LABEL.equals(qName)) {
                _scanOID.setLabel(_buffer.toString());
            } else if (NODE_VARIABLE.equals(qName)) {
                // The end of numSensor adds the current ScanOID to the ScanDDF, and its own text
                // is ignored.
                _scanDDF.addScanOID(_scanOID);
            }
        }
        // Clearing at each end tag stops a closed child's text from reaching its parent, so the
        // buffer is empty when numSensor ends after its children.
        _buffer.setLength(0);
    }

    @Override
    public InputSource resolveEntity(final String publicId, final String systemId) {
        // Every external entity resolves to a source holding only an XML declaration, so nothing
        // is read from systemId and the entity adds no content.
        return new InputSource(new StringReader("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
    }

    public ScanDDF getScanDDF() {
        return _scanDDF;
    }

}
