package com.peldavik.data.replication;

/**
 * Object versions carry the primary epoch they were written in, in their upper 32 bits. Epoch 0
 * means no primary.
 */
class PrimaryEpochs {

    static int versionToEpoch(long version) {
        // A version with its top bit set yields a negative epoch, which isValidEpoch rejects.
        return (int) (version >>> 32);
    }

    static boolean isValidEpoch(int epoch) {
        return epoch > 0;
    }
}
