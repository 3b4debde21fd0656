/*
 * SHA-1 digest: the constructor loads the standard initial chaining values. b(byte[],int) packs
 * each 4 input bytes into the word buffer W, and every 16th word triggers d(), which expands the
 * block and runs the four 20-step rounds into h1..h5. a(long) places the message bit length in
 * words 14 and 15 of the last block. a(byte[],int) writes h1..h5 to the output at 4-byte steps and
 * resets the state. xOff is the shared fill position in W, and each processed block clears it.
 */
package net.melsafen.bouncycastle.b.a;

import net.melsafen.bouncycastle.c.d;

public class b
	extends a
{
	/**
	 * Five 32-bit chaining values that carry the running hash from block to block and form the
	 * 20-byte result.
	 */
	private int		h1, h2, h3, h4, h5;
	
	/**
	 * Slots 0 to 15 hold the current block's words; slots 16 to 79 are derived from them in d().
	 */
	private int[]	W = new int[80];
	private int		xOff;

	/**
	 * Standard constructor
	 */
	public b()
	{
		b();
	}

	private int a(
		int	u,
		int	v,
		int	w)
	{
		// Each bit of u selects the bit of v where u is 1 and of w where u is 0; used in round 1.
		return ((u & v) | ((~u) & w));
	}
	
	private int b(
		int	u,
		int	v,
		int	w)
	{
		return (u ^ v ^ w);
	}

	private int c(
		int	u,
		int	v,
		int	w)
	{
		// A result bit is 1 where at least two of u, v and w have a 1; used in round 3.
		return ((u & v) | (u & w) | (v & w));
	}

	@Override
	public int a()
	{
		return 20;
	}

	@Override
	public int a(
		byte[]	out, 
		int		outOff)
	{
		c();

		d.a(h1, out, outOff);
		d.a(h2, out, outOff + 4);
		d.a(h3, out, outOff + 8);
		d.a(h4, out, outOff + 12);
		d.a(h5, out, outOff + 16);

		// Resetting after output lets the same instance hash a new message straight away.
		b();
		
		return 20;
	}

	/**
	 * reset the chaining variables
	 */
	@Override
	public void b()
	{
		super.b();

		h1 = 0x67452301;
		h2 = 0xefcdab89;
		h3 = 0x98badcfe;
		h4 = 0x10325476;
		h5 = 0xc3d2e1f0;

		xOff = 0;
		for (int i = 0; i != W.length; i++)
		{
			W[i] = 0;
		}
	}

	@Override
	protected void b(
		byte[]	in, 
		int		inOff)
	{
		// Bytes combine big-endian, so 0x01 0x02 0x03 0x04 becomes 0x01020304; the & 0xff keeps
		// negative bytes from sign-extending.
		W[xOff]	= ((in[inOff] & 0xff) << 24)
				| ((in[++inOff] & 0xff) << 16)
				| ((in[++inOff] & 0xff) << 8)
				| ((in[++inOff] & 0xff));

		++xOff;
		if (xOff == 16)
		{
			d();
		}
	}

	@Override
	protected void a(
		long	bitLength)
	{
		// Words 14 and 15 must be free for the length, so a block already holding 15 or 16 words
		// is processed first and the length goes into a fresh, zeroed block.
		if (xOff > 14)
		{
			d();
		}

		// High half, then low half: a 3-byte message has bit length 24, giving W[14] = 0 and W[15]
		// = 24.
		W[14] = (int)(bitLength >>> 32);
		W[15] = (int)(bitLength & 0xffffffff);
	}

	@Override
	protected void d()
	{
		//
		// expand 16 word block into 80 word blocks.
		//
		for (int i = 16; i < 80; i++)
		{
			int t = W[i - 3] ^ W[i - 8] ^ W[i - 14] ^ W[i - 16];
			W[i] = t << 1 | t >>> 31;
		}

		//
		// set up working variables.
		//
		int	A = h1;
		int	B = h2;
		int	C = h3;
		int	D = h4;
		int	E = h5;

		//
		// round 1 
		//
		int idx = 0;

		// Each pass does five steps and rotates the roles of A to E instead of moving values
		// between variables; four passes make a round's 20 steps, and idx reaches 80 after round
		// 4.
		for (int j = 0; j < 4; j++)
		{
			// E = rotateLeft(A, 5) + a(B, C, D) + E + W[idx++] + 0x5a827999
			// B = rotateLeft(B, 30)
			E += (A << 5 | A >>> 27) + a(B, C, D) + W[idx++] + 0x5a827999;
			B = B << 30 | B >>> 2;

			D += (E << 5 | E >>> 27) + a(A, B, C) + W[idx++] + 0x5a827999;
			A = A << 30 | A >>> 2;

			C += (D << 5 | D >>> 27) + a(E, A, B) + W[idx++] + 0x5a827999;
			E = E << 30 | E >>> 2;

			B += (C << 5 | C >>> 27) + a(D, E, A) + W[idx++] + 0x5a827999;
			D = D << 30 | D >>> 2;

			A += (B << 5 | B >>> 27) + a(C, D, E) + W[idx++] + 0x5a827999;
			C = C << 30 | C >>> 2;
		}

		//
		// round 2
		//
		for (int j = 0; j < 4; j++)
		{
			// E = rotateLeft(A, 5) + b(B, C, D) + E + W[idx++] + 0x6ed9eba1
			// B = rotateLeft(B, 30)
			E += (A << 5 | A >>> 27) + b(B, C, D) + W[idx++] + 0x6ed9eba1;
			B = B << 30 | B >>> 2;

			D += (E << 5 | E >>> 27) + b(A, B, C) + W[idx++] + 0x6ed9eba1;
			A = A << 30 | A >>> 2;

			C += (D << 5 | D >>> 27) + b(E, A, B) + W[idx++] + 0x6ed9eba1;
			E = E << 30 | E >>> 2;

			B += (C << 5 | C >>> 27) + b(D, E, A) + W[idx++] + 0x6ed9eba1;
			D = D << 30 | D >>> 2;

			A += (B << 5 | B >>> 27) + b(C, D, E) + W[idx++] + 0x6ed9eba1;
			C = C << 30 | C >>> 2;
		}

		//
		// round 3
		//
		for (int j = 0; j < 4; j++)
		{

			// E = rotateLeft(A, 5) + c(B, C, D) + E + W[idx++] + 0x8f1bbcdc
			// B = rotateLeft(B, 30)
			E += (A << 5 | A >>> 27) + c(B, C, D) + W[idx++] + 0x8f1bbcdc;
			B = B << 30 | B >>> 2;

			D += (E << 5 | E >>> 27) + c(A, B, C) + W[idx++] + 0x8f1bbcdc;
			A = A << 30 | A >>> 2;

			C += (D << 5 | D >>> 27) + c(E, A, B) + W[idx++] + 0x8f1bbcdc;
			E = E << 30 | E >>> 2;

			B += (C << 5 | C >>> 27) + c(D, E, A) + W[idx++] + 0x8f1bbcdc;
			D = D << 30 | D >>> 2;

			A += (B << 5 | B >>> 27) + c(C, D, E) + W[idx++] + 0x8f1bbcdc;
			C = C << 30 | C >>> 2;
		}

		//
		// round 4
		//
		for (int j = 0; j <= 3; j++)
		{
			// E = rotateLeft(A, 5) + b(B, C, D) + E + W[idx++] + 0xca62c1d6
			// B = rotateLeft(B, 30)
			E += (A << 5 | A >>> 27) + b(B, C, D) + W[idx++] + 0xca62c1d6;
			B = B << 30 | B >>> 2;

			D += (E << 5 | E >>> 27) + b(A, B, C) + W[idx++] + 0xca62c1d6;
			A = A << 30 | A >>> 2;

			C += (D << 5 | D >>> 27) + b(E, A, B) + W[idx++] + 0xca62c1d6;
			E = E << 30 | E >>> 2;

			B += (C << 5 | C >>> 27) + b(D, E, A) + W[idx++] + 0xca62c1d6;
			D = D << 30 | D >>> 2;

			A += (B << 5 | B >>> 27) + b(C, D, E) + W[idx++] + 0xca62c1d6;
			C = C << 30 | C >>> 2;
		}

		h1 += A;
		h2 += B;
		h3 += C;
		h4 += D;
		h5 += E;

		//
		// reset start of the buffer.
		//
		xOff = 0;
		// Only words 0 to 15 need clearing because d() recomputes the rest; the zeros matter since
		// a(long) relies on unfilled words being 0.
		for (int i = 0; i < 16; i++)
		{
			W[i] = 0;
		}
	}
}
