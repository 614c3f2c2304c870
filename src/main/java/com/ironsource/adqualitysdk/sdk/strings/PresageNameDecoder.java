/*
 * Supplies the Presage SDK class, a source name and a descriptor, decoded from StringDecoder
 * output by decryptWithOffset, a digraph substitution over a 4 x 4 table. createSource wraps the
 * descriptor in a PresageAdapter. The nested OguryRewardNameDecoder does the same for the
 * OguryReward class, but uses the decryptChain stream cipher and an OguryRewardDecoder. Each class
 * steps its own static flowState and flowSeed counters on every call, and several branches follow
 * their parity.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.StringDecoder;
import com.ogury.ad.OguryReward;

import io.presage.Presage;

import evbelor.vfito.ModMath;

public final class PresageNameDecoder extends BaseInfoProvider
{
    /**
     * The 16 entries fill the key x key grid row by row, so a cell sits at row * 4 + col.
     */
    private static final char[] table = { 'i', 'o', '.', 'p', 'r', 'e', 's', 'a', 'g', 'P', 'u', 'y', 'j', 'k', 'l', 'm' };

    private static final char key = 4;

    // Counters stepped on every call; their parity selects a branch.
    private static int flowSeed = 1;
    private static int flowState;

    // Digraph substitution over a key x key table; equal pairs are only shifted by the offset
    private static String decryptWithOffset( String s, int n, byte offset )
    {
        char[] input = s != null ? s.toCharArray() : null;
        char[] result;

        // DecodeState's index, char and row fields are static and also used by HyBidNameDecoder,
        // so all work on them happens under its lock.
        synchronized( DecodeState.lock )
        {
            char[] t = table;
            char mod = key;

            result = new char[n];
            int len = n;

            if( (n%2) != 0 )
            {
                len -= 1;
                // For an odd n the final char has no partner and is only shifted down by the
                // offset.
                result[len] = (char)(input[len] - offset);
            }

            if( len > 1 )
            {
                for( DecodeState.index = 0; DecodeState.index < len; DecodeState.index += 2 )
                {
                    DecodeState.ch1 = input[DecodeState.index];
                    DecodeState.ch2 = input[DecodeState.index+1];

                    if( DecodeState.ch1 == DecodeState.ch2 )
                    {
                        result[DecodeState.index] = (char)(DecodeState.ch1                     - offset);
                        result[DecodeState.index+1] = (char)(DecodeState.ch2 - offset);
                    }
                    else
                    {
                        // With key 4, a value of 9 lands in row 2, column 1. The input must hold
                        // at least n chars.
                        DecodeState.row1 = DecodeState.ch1 / mod;
                        DecodeState.col1 = DecodeState.ch1 % mod;
                        DecodeState.row2 = DecodeState.ch2 / mod;
                        DecodeState.col2 = DecodeState.ch2 % mod;

                        if( DecodeState.col1 == DecodeState.col2 )
                        {
                            DecodeState.row1 = ModMath.shift( DecodeState.row1, mod, 1, mod );
                            DecodeState.row2 = ModMath.shift( DecodeState.row2, mod, 1, mod );

                            // Same column: both rows move through ModMath.shift while the columns
                            // stay the same.
                            result[DecodeState.index] = t[DecodeState.row1 * mod + DecodeState.col1];
                            result[DecodeState.index + 1] = t[DecodeState.row2 * mod + DecodeState.col2];
                        }
                        else if( DecodeState.row1 == DecodeState.row2 )
                        {
                            DecodeState.col1 = ModMath.shift( DecodeState.col1, mod, 1, mod );
                            DecodeState.col2 = ModMath.shift( DecodeState.col2, mod, 1, mod );

                            // Same row: both columns move through ModMath.shift while the rows
                            // stay the same.
                            result[DecodeState.index] = t[DecodeState.row1 * mod + DecodeState.col1];
                            result[DecodeState.index + 1] = t[DecodeState.row2 * mod + DecodeState.col2];
                        }
                        else
                        {
                            // Otherwise the two cells swap columns, so values 1 (row 0, col 1) and
                            // 6 (row 1, col 2) give t[2] and t[5].
                            result[DecodeState.index] = t[DecodeState.row1 * mod + DecodeState.col2];
                            result[DecodeState.index + 1] = t[DecodeState.row2 * mod + DecodeState.col1];
                        }
                    }
                }
            }

            return new String( result );
        }
    }

    @Override
    public BaseAdapter2 createSource()
    {
        PresageAdapter decoder = new PresageAdapter( this.getDescriptor() );
        int step = flowSeed + 109;
        flowState = step % 128;
        if( step % 2 != 0 )
        {
            throw null;
        }
        return decoder;
    }

    @Override
    public String getSourceName()
    {
        int step = flowSeed + 29;
        flowState = step % 128;
        int parity = step % 2;
        String encoded = StringDecoder.decode( 91633 );
        int k;
        int m;

        // The counter's parity picks both the output length k and the offset m.
        if( parity != 0 )
        {
            k = 99 % TextUtils.indexOf( "", "", 0, 0 );
            m = 57 - ViewConfiguration.getScrollBarSize() % 36;
        }
        else
        {
            k = 18 - TextUtils.indexOf( "", "", 0, 0 );
            // Any scroll bar size below 256 shifts down to 0, which makes the offset 69.
            m = 69 - (ViewConfiguration.getScrollBarSize() >> 8);
        }

        String name = decryptWithOffset( encoded, k, (byte) m ).intern();
        flowSeed = (flowState + 21) % 128;
        return name;
    }

    @Override
    public Class<?> getSdkClass()
    {
        // The seed is read once. flowState is assigned from it twice, and on a normal return the
        // second value, seed + 41, is what remains.
        int seed = flowSeed;
        int step = seed + 123;
        flowState = step % 128;
        Class<Presage> sdkClass = Presage.class;
        if( step % 2 != 0 )
        {
            throw null;
        }
        flowState = (seed + 41) % 128;
        return sdkClass;
    }

    @Override
    public String getDescriptor()
    {
        flowSeed = (flowState + 37) % 128;
        int k = 5 - TextUtils.indexOf( "", "" );
        // Any key repeat timeout below 65536 shifts down to 0, which makes the offset 28.
        byte m = (byte) (28 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
        String name = decryptWithOffset( StringDecoder.decode( 91634 ), k, m ).intern();
        flowSeed = (flowState + 83) % 128;
        return name;
    }

    /**
     * Nested provider for the OguryReward class. It keeps its own counters and cipher constants,
     * separate from those of the outer class.
     */
    public static final class OguryRewardNameDecoder extends BaseInfoProvider
    {
        private static final long key = 0;
        private static final int offset = 0;
        /**
         * key and offset are zero, so only seed and the keystream change each char.
         */
        private static final char seed = '\u09b5';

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

            // CipherState2's index and last are static and shared, hence the lock. stateSeed and
            // keys need four chars or more, because indices 0 to 3 are read.
            synchronized( CipherState2.lock )
            {
                char[] stateA = stateBuffer.clone();
                char[] stateB = keyArray.clone();

                stateA[0] = (char) (k0 ^ stateA[0]);
                // stateB is a clone, so the caller's keys stay untouched. The char addition keeps
                // only the low 16 bits of the shift.
                stateB[2] += shift;

                output = new char[data.length];

                for( CipherState2.index = 0; CipherState2.index < output.length; CipherState2.index++ )
                {
                    int idx2 = (CipherState2.index + 2) % 4;
                    int idx3 = (CipherState2.index + 3) % 4;

                    // Each step mixes one key-side char with one state char. The remainder modulo
                    // 65535 becomes the keystream char, and the next line keeps the quotient as a
                    // carry.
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
            OguryRewardDecoder decoder = new OguryRewardDecoder( this.getDescriptor() );
            int step = flowSeed + 17;
            flowState = step % 128;
            if( step % 2 != 0 )
            {
                int fault = 99 / 0;
            }
            return decoder;
        }

        @Override
        public String getSourceName()
        {
            int step = flowSeed + 117;
            flowState = step % 128;
            int parity = step % 2;
            String state = StringDecoder.decode( 91629 );
            String keys = StringDecoder.decode( 21947 );
            String encoded = StringDecoder.decode( 91630 );
            char k0;
            int shift;

            // Parity picks both the char xor-ed into the first state slot and the shift.
            if( parity != 0 )
            {
                k0 = (char) (ViewConfiguration.getScrollBarSize() % 49);
                shift = MotionEvent.axisFromString( "" ) - 1;
            }
            else
            {
                k0 = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                shift = -1 - MotionEvent.axisFromString( "" );
            }

            String stk3 = decryptChain( encoded, k0, keys, shift, state ).intern();

            // flowState is recomputed here from flowSeed, overwriting the value stored at the top
            // of the method.
            int next = flowSeed + 49;
            flowState = next % 128;
            if( next % 2 != 0 )
            {
                throw null;
            }
            return stk3;
        }

        @Override
        public Class<?> getSdkClass()
        {
            int step = flowState + 57;
            int next = step % 128;
            flowSeed = next;
            Class<OguryReward> sdkClass = OguryReward.class;
            if( step % 2 == 0 )
            {
                throw null;
            }
            // This second step continues from the value just stored in flowSeed, not from the
            // original flowState.
            next += 79;
            flowState = next % 128;
            if( next % 2 != 0 )
            {
                int fault = 25 / 0;
            }
            return sdkClass;
        }

        @Override
        public String getDescriptor()
        {
            flowState = (flowSeed + 87) % 128;
            // TextUtils.lastIndexOf finds nothing in an empty string and returns -1, so k0 is
            // 26392.
            char k0 = (char) (26391 - TextUtils.lastIndexOf( "", '0' ));
            // Only the low 16 bits of this large negative shift survive the char addition inside
            // decryptChain.
            int shift = TextUtils.lastIndexOf( "", '0', 0, 0 ) - 296328029;
            String state = StringDecoder.decode( 91631 );
            String name = decryptChain( StringDecoder.decode( 91632 ), k0, StringDecoder.decode( 21947 ), shift, state ).intern();
            int step = flowSeed + 53;
            flowState = step % 128;
            if( step % 2 != 0 )
            {
                throw null;
            }
            return name;
        }
    }
}
