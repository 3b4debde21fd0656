// Stand-in for the crypto SDK's byte packing utility, written from its callers in this project.
package net.melsafen.bouncycastle.c;

public abstract class d
{
	/** Writes n big-endian into bs at off. */
	public static void a(int n, byte[] bs, int off)
	{
		bs[off] = (byte)(n >>> 24);
		bs[off + 1] = (byte)(n >>> 16);
		bs[off + 2] = (byte)(n >>> 8);
		bs[off + 3] = (byte)n;
	}
}
