/*
 * Supplies the HyBid SDK class, a source name and a descriptor. The name and descriptor are
 * rebuilt from StringDecoder output by decryptWithOffset, a digraph substitution over a 5 x 5
 * table, and createSource wraps the descriptor in a HyBidDecoder. The static counters flowState
 * and flowSeed are stepped on each call, and getDescriptor's branch follows their parity.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.StringDecoder;

import net.pubnative.lite.sdk.HyBid;

import evbelor.vfito.ModMath;

public final class HyBidNameDecoder extends BaseInfoProvider
{
    /**
     * The 25 entries fill one key x key grid row by row, so a cell sits at row * key + col.
     */
    private static final char[] table = { 'n', 'e', 't', '.', 'p', 'u', 'b', 'a', 'i', 'v', 'l', 's', 'd', 'k', 'H', 'y', 'B', 'o', 'q', 'r', 'w', 'x', 'z', '{', '|' };

    private static final char key = 5;

    // Counters stepped on every call; their parity selects a branch.
    private static int flowState;
    private static int flowSeed = 1;

    // Digraph substitution over a key x key table; equal pairs are only shifted by the offset
    private static String decryptWithOffset( String s, int n, byte offset )
    {
        char[] input = s != null ? s.toCharArray() : null;
        char[] result;

        synchronized( DecodeState.lock )
        {
            char[] t = table;
            char mod = key;

            // n is the output length, and input must have at least n chars. An n of 0 returns an
            // empty string even for a null input; any larger n with null fails with
            // NullPointerException.
            result = new char[n];
            int len = n;

            // An odd n leaves the final char without a partner, so it is only shifted down by the
            // offset.
            if( (n%2) != 0 )
            {
                len -= 1;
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
                        // Each char's value picks a grid cell, with ch / key as its row and ch %
                        // key as its column. With key 5, a value of 13 is row 2, column 3.
                        DecodeState.row1 = DecodeState.ch1 / mod;
                        DecodeState.col1 = DecodeState.ch1 % mod;
                        DecodeState.row2 = DecodeState.ch2 / mod;
                        DecodeState.col2 = DecodeState.ch2 % mod;

                        if( DecodeState.col1 == DecodeState.col2 )
                        {
                            DecodeState.row1 = ModMath.shift( DecodeState.row1, mod, 1, mod );
                            DecodeState.row2 = ModMath.shift( DecodeState.row2, mod, 1, mod );

                            result[DecodeState.index] = t[DecodeState.row1 * mod + DecodeState.col1];
                            result[DecodeState.index + 1] = t[DecodeState.row2 * mod + DecodeState.col2];
                        }
                        else if( DecodeState.row1 == DecodeState.row2 )
                        {
                            DecodeState.col1 = ModMath.shift( DecodeState.col1, mod, 1, mod );
                            DecodeState.col2 = ModMath.shift( DecodeState.col2, mod, 1, mod );

                            result[DecodeState.index] = t[DecodeState.row1 * mod + DecodeState.col1];
                            result[DecodeState.index + 1] = t[DecodeState.row2 * mod + DecodeState.col2];
                        }
                        else
                        {
                            // Rectangle case: each char takes the other's column. Values 7 (row 1,
                            // col 2) and 13 (row 2, col 3) therefore give t[8] and t[12].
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
        HyBidDecoder decoder = new HyBidDecoder( this.getDescriptor() );
        flowSeed = (flowState + 15) % 128;
        return decoder;
    }

    @Override
    public String getSourceName()
    {
        flowSeed = (flowState + 69) % 128;
        int k = 27 - (byte) KeyEvent.getModifierMetaStateMask();
        // Gravity.getAbsoluteGravity(0, 0) returns 0 because no relative bits are set, so the
        // offset is 50.
        byte m = (byte) (Gravity.getAbsoluteGravity( 0, 0 ) + 50);
        String name = decryptWithOffset( StringDecoder.decode( 91635 ), k, m ).intern();
        int step = flowState + 27;
        flowSeed = step % 128;
        if( step % 2 == 0 )
        {
            throw null;
        }
        return name;
    }

    @Override
    public Class<?> getSdkClass()
    {
        int step = flowState + 23;
        flowSeed = step % 128;
        Class<HyBid> sdkClass = HyBid.class;
        if( step % 2 == 0 )
        {
            int fault = 0 / 0;
        }
        return sdkClass;
    }

    @Override
    public String getDescriptor()
    {
        int step = flowState + 99;
        flowSeed = step % 128;
        int parity = step % 2;
        String encoded = StringDecoder.decode( 91636 );
        int k;
        int m;
        // View.getDefaultSize returns its size argument for a spec whose mode bits are zero. Even
        // parity therefore gives k 14 and offset 0, and odd parity gives k 9 and offset 64, so the
        // branch changes the decoded length.
        if( parity == 0 )
        {
            k = 15 - View.getDefaultSize( 1, 1 );
            m = Gravity.getAbsoluteGravity( 0, 0 ) * 30;
        }
        else
        {
            k = View.getDefaultSize( 0, 0 ) + 9;
            m = 64 - Gravity.getAbsoluteGravity( 0, 0 );
        }
        return decryptWithOffset( encoded, k, (byte) m ).intern();
    }
}
