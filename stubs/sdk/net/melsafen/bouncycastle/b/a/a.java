// Stand-in for the crypto SDK's base digest class, written from its callers in this project:
// it gathers input bytes into 4-byte words and pads the message when the digest is finished.
package net.melsafen.bouncycastle.b.a;

public abstract class a
{
	private final byte[]	xBuf = new byte[4];
	private int				xBufOff;
	private long			byteCount;

	protected a()
	{
	}

	public void a(
		byte	in)
	{
		xBuf[xBufOff++] = in;
		if (xBufOff == xBuf.length)
		{
			b(xBuf, 0);
			xBufOff = 0;
		}
		byteCount++;
	}

	public void a(
		byte[]	in,
		int		inOff,
		int		len)
	{
		for (int i = 0; i < len; i++)
		{
			a(in[inOff + i]);
		}
	}

	/**
	 * Pads the message with 0x80 and zeros, then processes its bit length and the last block.
	 */
	protected void c()
	{
		long bitLength = byteCount << 3;

		a((byte)0x80);
		while (xBufOff != 0)
		{
			a((byte)0);
		}

		a(bitLength);
		d();
	}

	public void b()
	{
		byteCount = 0;
		xBufOff = 0;
		for (int i = 0; i < xBuf.length; i++)
		{
			xBuf[i] = 0;
		}
	}

	/** @return the digest size in bytes */
	public abstract int a();

	/** Finishes the digest, writes it to out at outOff and resets; returns the bytes written. */
	public abstract int a(byte[] out, int outOff);

	/** Processes one 4-byte word. */
	protected abstract void b(byte[] in, int inOff);

	/** Processes the message length in bits. */
	protected abstract void a(long bitLength);

	/** Processes the buffered block. */
	protected abstract void d();
}
