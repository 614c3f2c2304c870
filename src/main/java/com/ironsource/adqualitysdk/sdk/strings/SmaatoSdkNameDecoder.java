/*
 * Supplies the SmaatoSdk class, a source name and a descriptor, each decoded by decryptWithTable
 * from StringDecoder output that has been converted to bytes. createSource wraps the descriptor in
 * a SmaatoSdkDecoder. getSourceName and getDescriptor choose the table offset from the parity of
 * the shared static counters, which every call steps.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.view.MotionEvent;
import android.view.View;

import com.StringDecoder;
import com.smaato.sdk.core.SmaatoSdk;

public final class SmaatoSdkNameDecoder extends BaseInfoProvider
{
    /**
     * There are twelve entries, so every looked-up index must fall between 0 and 11.
     */
    private static final char[] table = { 0x0180, 0x018c, 0x018a, 0x014b, 0x0190, 0x017e, 0x0191, 0x0181, 0x0188, 0x018f, 0x0182, 0x0170 };

    /**
     * This value is subtracted from each table entry to produce an output char.
     */
    private static final int length = 0x011d;

    // Counters stepped on every call; their parity selects a branch.
    private static int flowSeed = 1;
    private static int flowState;

    // Reads the source back to front and maps each value through the table, minus a fixed base
    private static String decryptWithTable( String data1, int delta, int[] codePoints, String encoded )
    {
        byte[] arrB;
        try
        {
            // The charset name comes from StringDecoder. If the charset is unsupported, the
            // resulting checked exception is passed on unwrapped by rethrow.
            arrB = encoded != null ? encoded.getBytes( StringDecoder.decode( 20243 ) ) : null;
        }
        catch( Throwable thrown )
        {
            throw rethrow( thrown );
        }
        char[] chars = data1 != null ? data1.toCharArray() : null;

        synchronized( ArrayDecodeState.lock )
        {
            char[] result;
            char[] t = table;
            int len = length;

            // enabled is a constant true, so this byte branch is the one that runs, and chars and
            // codePoints may be null.
            if( enabled )
            {
                ArrayDecodeState.length = arrB.length;
                result = new char[ArrayDecodeState.length];

                for( ArrayDecodeState.index = 0; ArrayDecodeState.index < ArrayDecodeState.length; ArrayDecodeState.index++ )
                {
                    // Output char i comes from byte length - 1 - i, so the last byte yields the
                    // first char. Bytes are signed, and for a delta d only byte values from -d to
                    // 11 - d index the table.
                    result[ArrayDecodeState.index] = (char) (t[arrB[ArrayDecodeState.length - 1 - ArrayDecodeState.index] + delta] - len);
                }
            }
            else if( reverse )
            {
                ArrayDecodeState.length = chars.length;
                result = new char[ArrayDecodeState.length];

                for( ArrayDecodeState.index = 0; ArrayDecodeState.index < ArrayDecodeState.length; ArrayDecodeState.index++ )
                {
                    result[ArrayDecodeState.index] = (char) (t[chars[ArrayDecodeState.length - 1 - ArrayDecodeState.index] - delta] -len);
                }
            }
            else
            {
                ArrayDecodeState.length = codePoints.length;
                result = new char[ArrayDecodeState.length];

                for( ArrayDecodeState.index = 0; ArrayDecodeState.index < ArrayDecodeState.length; ArrayDecodeState.index++ )
                {
                    result[ArrayDecodeState.index] = (char) (t[codePoints[ArrayDecodeState.length - 1 - ArrayDecodeState.index] - delta] - len);
                }
            }

            return new String( result );
        }
    }

    /**
     * Both flags are compile-time constants, so declaring them below decryptWithTable does not
     * matter.
     */
    private static final boolean enabled = true;

    private static final boolean reverse = true;

    @Override
    public BaseAdapter2 createSource()
    {
        SmaatoSdkDecoder decoder = new SmaatoSdkDecoder( this.getDescriptor() );
        flowState = (flowSeed + 89) % 128;
        return decoder;
    }

    @Override
    public String getSourceName()
    {
        int step = flowSeed + 1;
        flowState = step % 128;
        int parity = step % 2;
        String encoded = StringDecoder.decode( 91641 );

        final String stk3 = decryptWithTable( null, parity != 0 ? MotionEvent.axisFromString( "" ) + 6 : 126 - MotionEvent.axisFromString( "" ), null, encoded );

        return stk3.intern();
    }

    @Override
    public Class<?> getSdkClass()
    {
        flowSeed = (flowState + 123) % 128;
        Class<SmaatoSdk> sdkClass = SmaatoSdk.class;
        int step = flowSeed + 59;
        flowState = step % 128;
        if( step % 2 != 0 )
        {
            int fault = 97 / 0;
        }
        return sdkClass;
    }

    @Override
    public String getDescriptor()
    {
        int step = flowState + 45;
        flowSeed = step % 128;
        int parity = step % 2;
        String encoded = StringDecoder.decode( 91642 );
        // View.resolveSize(0, 0) is 0 for a spec whose mode bits are zero, so even parity passes
        // delta 123 and odd parity passes 127.
        final String decoded = decryptWithTable( null, parity == 0 ? 123 >> View.resolveSize( 0, 0 ) : 127 - View.resolveSize( 0, 0 ), null, encoded );
        return decoded.intern();
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
    {
        // The cast to T is erased, so the throwable leaves unwrapped even though only T is
        // declared. The RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
