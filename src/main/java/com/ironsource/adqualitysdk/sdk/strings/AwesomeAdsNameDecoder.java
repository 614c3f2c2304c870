/*
 * Supplies the AwesomeAds SDK class, a source name and a descriptor string, each rebuilt at call
 * time by running StringDecoder output through the decryptChain stream cipher. createSource passes
 * getDescriptor's result into a new AwesomeAdsDecoder. Every public method steps the shared static
 * counters flowState and flowSeed, so the branch getDescriptor takes depends on the calls made
 * before it.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.media.AudioTrack;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.StringDecoder;

import tv.superawesome.sdk.publisher.AwesomeAds;

public final class AwesomeAdsNameDecoder extends BaseInfoProvider
{
    /**
     * key and offset are zero, so in the final xor only seed and the keystream change the input
     * chars.
     */
    private static final long key = 0;
    private static final int offset = 0;
    private static final char seed = '\u5da2';

    // Counters stepped on every call; their parity selects a branch.
    private static int flowState;
    private static int flowSeed = 1;

    // Stream cipher: a four-char state, seeded by stateSeed and k0, is advanced per char and xor-ed into input
    private static String decryptChain( String input, char k0, String keys, int shift, String stateSeed )
    {
        char[] stateBuffer = stateSeed != null ? stateSeed.toCharArray() : null;
        char[] keyArray = keys != null ? keys.toCharArray() : null;
        char[] data = input != null ? input.toCharArray() : null;
        char[] output;

        // CipherState2.index and CipherState2.last are static and shared, so the lock stops
        // concurrent decodes from corrupting each other's loop position. Both stateSeed and keys
        // need at least four chars, because indices 0 to 3 are read. A null argument fails with
        // NullPointerException.
        synchronized( CipherState2.lock )
        {
            char[] stateA = stateBuffer.clone();
            char[] stateB = keyArray.clone();

            stateA[0] = (char) (k0 ^ stateA[0]);
            // keys was cloned first, so the shift never changes the caller's array. Because stateB
            // is a char array, stateB[2] keeps only the low 16 bits of the sum.
            stateB[2] += shift;

            output = new char[data.length];

            for( CipherState2.index = 0; CipherState2.index < output.length; CipherState2.index++ )
            {
                int idx2 = (CipherState2.index + 2) % 4;
                int idx3 = (CipherState2.index + 3) % 4;

                // The int products cannot overflow: 65535 * 32718 + 65535 is 2,144,239,665, below
                // Integer.MAX_VALUE. The remainder becomes the next keystream char, and the
                // quotient on the next line is kept as its carry.
                CipherState2.last = (char) ((stateB[idx2] + stateA[CipherState2.index % 4] * 32718) % 65535);
                stateB[idx3] = (char) ((stateB[idx2] + stateA[idx3] * 32718) / 65535);
                stateA[idx3] = CipherState2.last;

                output[CipherState2.index] = (char) (CipherState2.last ^ data[CipherState2.index] ^ key ^ offset ^ seed);
            }

            return new String( output );
        }
    }

    @Override
    public BaseAdapter2 createSource()
    {
        AwesomeAdsDecoder decoder = new AwesomeAdsDecoder( this.getDescriptor() );
        flowSeed = (flowState + 49) % 128;
        return decoder;
    }

    @Override
    public String getSourceName()
    {
        flowSeed = (flowState + 21) % 128;
        float maxVolume = AudioTrack.getMaxVolume();
        // Adds the sign of the max volume to 60025, so a positive volume gives 60026.
        char mass1 = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 60025);
        int mass3 = View.combineMeasuredStates( 0, 0 );
        String state = StringDecoder.decode( 91637 );
        String stk3 = decryptChain( StringDecoder.decode( 91638 ),mass1,StringDecoder.decode( 21947 ), mass3, state ).intern();
        int step = flowState + 13;
        flowSeed = step % 128;
        if( step % 2 == 0 )
        {
            throw null;
        }
        return stk3;
    }

    @Override
    public Class<?> getSdkClass()
    {
        flowState = (flowSeed + 91) % 128;
        Class<AwesomeAds> sdkClass = AwesomeAds.class;
        int step = flowState + 95;
        flowSeed = step % 128;
        if( step % 2 == 0 )
        {
            int fault = 12 / 0;
        }
        return sdkClass;
    }

    @Override
    public String getDescriptor()
    {
        int step = flowSeed + 49;
        flowState = step % 128;
        int parity = step % 2;
        String state = StringDecoder.decode( 91639 );
        String keys = StringDecoder.decode( 21947 );
        String encoded = StringDecoder.decode( 91640 );
        char flagChar;
        int offset;
        // The counter's parity changes both the flag char and the shift passed to decryptChain, so
        // the decoded result depends on the counter state.
        if( parity != 0 )
        {
            ExpandableListView.getPackedPositionChild( 1L );
            flagChar = (char) 0;
            offset = ViewConfiguration.getMaximumDrawingCacheSize() - 67;
        }
        else
        {
            flagChar = (char) (ExpandableListView.getPackedPositionChild( 0L ) + 1);
            offset = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
        }
        String decoded = decryptChain( encoded,flagChar,keys, offset, state );
        return decoded.intern();
    }
}
