/*
 * Decodes a bit field into an AI 392x element string. It writes a field prefix, then "(392"
 * followed by the value read at bit 48 and a closing parenthesis. The rest of the text comes from
 * the general-purpose field that starts at bit 50.
 */
package com.google.sgom2;

public final class Ai392xDecoder extends AbstractDecoder {

    public Ai392xDecoder(BitArray information) {
        super(information);
    }

    @Override
    public String parseInformation() throws ScanNotFoundException, DecodeException {
        // Fewer than 48 bits cannot reach the value read at offset 48, so the field is reported as
        // not found.
        if (this.getInformation().getSize() < 48) {
            throw ScanNotFoundException.getInstance();
        }

        StringBuilder buf = new StringBuilder();

        this.appendFieldPrefix(buf, 8);

        int lastAIdigit = this.getGeneralDecoder().decodeNumeric(48, 2);
        buf.append("(392");
        buf.append(lastAIdigit);
        buf.append(')');

        // The general field starts at bit 50, right after the two-wide value decoded at bit 48.
        DecodedInformation decodedInformation = this.getGeneralDecoder().decodeGeneralField(50, null);

        buf.append(decodedInformation.getText());

        return buf.toString();
    }
}
