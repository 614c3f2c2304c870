/*
 * Supplies the IronSource SDK class, a source name and a descriptor, each rebuilt by decrypt from
 * StringDecoder output. First CharCipher.decodeChars transforms the chars, then a rolling xor
 * removes a four-char prefix. createSource wraps the descriptor in an IronSourceDecoder, and every
 * call steps the static counters flowState and flowSeed.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.os.SystemClock;
import android.view.ViewConfiguration;

import com.StringDecoder;
import com.ironsource.mediationsdk.IronSource;

public final class IronSourceNameDecoder extends BaseInfoProvider
{
    private static final long key = 7563637630334370911L;

    // Counters stepped on every call; their parity selects a branch.
    private static int flowState;
    private static int flowSeed = 1;

    private static String decrypt(String input, int pos)
    {
        char[] data = input != null ? input.toCharArray() : null;

        // CharCipher.position and CharCipher.prev are static and shared, hence the lock.
        synchronized( CharCipher.lock )
        {
            data = CharCipher.decodeChars( key, data, pos );

            CharCipher.position = 4;

            // The first four chars are the rolling key, the rest is the payload
            while( CharCipher.position < data.length )
            {
                CharCipher.prev = CharCipher.position - 4;

                // The compound ^= narrows the long product back to char. At position 5, prev is 1,
                // so the char is xor-ed with data[1] and the low 16 bits of key.
                data[CharCipher.position] ^= data[CharCipher.position % 4] ^ key * CharCipher.prev;
                CharCipher.position++;
            }

            // The decoded array needs at least four chars; exactly four gives an empty string.
            return new String( data, 4, data.length - 4 );
        }
    }

    @Override
    public BaseAdapter2 createSource()
    {
        IronSourceDecoder decoder = new IronSourceDecoder( this.getDescriptor() );
        int step = flowSeed + 99;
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
        flowState = (flowSeed + 43) % 128;
        // Any fling velocity below 65536 shifts down to 0, which makes pos 1.
        int pos = 1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        String name = decrypt( StringDecoder.decode( 91627 ), pos ).intern();
        int step = flowState + 75;
        flowSeed = step % 128;
        if( step % 2 == 0 )
        {
            int fault = 47 / 0;
        }
        return name;
    }

    @Override
    public Class<?> getSdkClass()
    {
        flowState = (flowSeed + 61) % 128;
        flowSeed = (flowState + 73) % 128;
        return IronSource.class;
    }

    @Override
    public String getDescriptor()
    {
        int step = flowState + 109;
        flowSeed = step % 128;
        int parity = step % 2;
        String encoded = StringDecoder.decode( 91628 );
        long threadTime = SystemClock.currentThreadTimeMillis();
        // Maps the thread CPU time's sign to -1, 0 or 1; any time of 0 or more gives 1.
        int pos = threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1;
        if( parity == 0 )
        {
            decrypt( encoded, pos ).intern();
            throw null;
        }
        String name = decrypt( encoded, pos ).intern();
        flowState = (flowSeed + 99) % 128;
        return name;
    }
}
