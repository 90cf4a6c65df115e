/*
 * Splits one interleaved codeword stream into per-block arrays, sized from the version's
 * error-correction block groups. Each block holds its data codewords plus the shared count of
 * error-correction codewords. Data codewords are dealt round-robin, one to each block in turn, and
 * then the error-correction codewords are dealt the same way.
 */
package com.google.sgom2;

public final class DataBlock {

    public final int numDataCodewords;
    public final byte[] codewords;

    public DataBlock(int numDataCodewords, byte[] codewords) {
        this.numDataCodewords = numDataCodewords;
        this.codewords = codewords;
    }

    public static DataBlock[] splitIntoBlocks(byte[] rawCodewords, QrVersion version) {

        QrVersion.ErrorCorrectionInfo ecInfo = version.getErrorCorrectionInfo();
        QrVersion.ErrorCorrectionBlockGroup[] groups = ecInfo.getBlockGroups();
        int totalBlocks = 0;
        for (QrVersion.ErrorCorrectionBlockGroup group : groups) {
            totalBlocks += group.getBlockCount();
        }

        DataBlock[] result = new DataBlock[totalBlocks];
        int numResultBlocks = 0;
        for (QrVersion.ErrorCorrectionBlockGroup group : groups) {
            for (int j = 0; j < group.getBlockCount(); j++) {
                int numDataCodewords = group.getDataCodewordsPerBlock();
                int numBlockCodewords = ecInfo.getEcCodewordsPerBlock() + numDataCodewords;
                result[numResultBlocks++] = new DataBlock(numDataCodewords, new byte[numBlockCodewords]);
            }
        }

        // The first block's length fixes both data lengths. For example, two blocks of 3 data and
        // 2 error-correction codewords have length 5, so longer is 3 and shorter is 2.
        int longerBlocksNumDataCodewords = result[0].codewords.length - ecInfo.getEcCodewordsPerBlock();
        int shorterBlocksNumDataCodewords = longerBlocksNumDataCodewords - 1;
        int rawCodewordsOffset = 0;
        // Continuing that example, this loop puts raw bytes 0-3 at indices 0 and 1 of both blocks.
        // The next loop puts bytes 4 and 5 at index 2, and the last loop fills indices 3 and 4
        // with bytes 6-9, which consumes exactly 10 bytes.
        for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                result[j].codewords[i] = rawCodewords[rawCodewordsOffset++];
            }
        }

        // Version 24 fills the last data codeword of only its first 8 blocks and shifts the rest
        boolean special = version.getVersionNumber() == 24;
        int numLongerBlocks = special ? 8 : numResultBlocks;
        for (int j = 0; j < numLongerBlocks; j++) {
            result[j].codewords[shorterBlocksNumDataCodewords] = rawCodewords[rawCodewordsOffset++];
        }

        int max = result[0].codewords.length;
        for (int i = longerBlocksNumDataCodewords; i < max; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                // In the special case the deal starts at block 8 and wraps around. Blocks after
                // index 7 write one slot earlier, into the data slot they were not given.
                int jOffset = special ? (j + 8) % numResultBlocks : j;
                int iOffset = special && jOffset > 7 ? i - 1 : i;
                result[jOffset].codewords[iOffset] = rawCodewords[rawCodewordsOffset++];
            }
        }

        // Leftover input means the stream does not match this layout. A stream that is too short
        // fails earlier with ArrayIndexOutOfBoundsException.
        if (rawCodewordsOffset != rawCodewords.length) {
            throw new IllegalArgumentException();
        }

        return result;
    }

    public int getNumDataCodewords() {
        return numDataCodewords;
    }

    public byte[] getCodewords() {
        return codewords;
    }

}
