/*
 * Base for binary packets. Writes append big-endian bytes to buffer, and reads move the offset
 * cursor forward through the same buffer. Subclasses give the packet id and fill buffer in
 * encode() or read it in decode(). Values must be read back in the order they were written.
 */
package com.alvivik.multiplayer.im.cservice.packet;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 协议基类(为整个协议栈提供基础通讯方案)
 */
public abstract class PacketBase {
	/** 指明当前解析数据的位置(指明读取数据的位置) **/
	protected int offset = 0;
	/** 数据Buff **/
	public byte[] buffer = null;

	/**
	 * 构造内容为空的数据包
	 */
	public PacketBase() {
		buffer = null;
	}

	/**
	 * 构造数据包
	 * 
	 * @param data
	 */
	public PacketBase(byte[] data) {
		buffer = data;
	}

	/**
	 * 返回协议Id
	 * 
	 * @return
	 */
	public abstract byte getId();

	/**
	 * 将所有数据进行打包
	 */
	public abstract void encode();

	/**
	 * 将buff中的数据进行解码
	 */
	public abstract void decode();

	/**
	 * 合并数据
	 * 
	 * @param bytes
	 * @return
	 */
	public static byte[] appendBytes(byte[] bytes0, byte[]... bytes) {
		// Adds up the lengths first, then copies the arrays in order; for example [1,2] and [3]
		// give [1,2,3].
		int length = bytes0.length;
		for (byte[] array : bytes) {
			length += array.length;
		}
		ByteBuffer buffer = ByteBuffer.allocate(length);
		buffer.put(bytes0);
		for (byte[] array : bytes) {
			buffer.put(array);
		}
		return buffer.array();
	}

	/**
	 * 判断当前读数据的位置是否在可读数据的范围外
	 * 
	 * @return
	 */
	protected boolean feof() {
		// With a 4-byte buffer, offset 4 gives 5 > 4, so it returns true.
		return offset < 0 || offset + 1 > buffer.length;
	}

	/**
	 * 取回所有数据
	 * 
	 * @return
	 */
	protected byte[] get() {
		byte[] result = null;
		try {
			// If offset is beyond the buffer length, copyOfRange throws and an empty array is
			// returned; offset does not move.
			result = Arrays.copyOfRange(buffer, offset, buffer.length);
		} catch (Exception e) {
			result = new byte[0];
		}
		return result;
	}

	/**
	 * 取回数据
	 * 
	 * @param size
	 * @return
	 */
	protected byte[] get(int size) {
		byte[] value = null;
		// A negative size gives an empty array and moves the cursor to the last index.
		if (size < 0) {
			offset = (buffer.length - 1);
			value = new byte[0];
		} else {
			// With 6 bytes and offset 4, a size of 4 exceeds the 2 remaining and throws before the
			// cursor moves.
			if (offset < 0 || size > buffer.length - offset) {
				throw new IndexOutOfBoundsException("size " + size + " exceeds remaining " + (buffer.length - offset));
			}
			value = new byte[size];
			for (int index = 0; index < size; index++) {
				value[index] = buffer[offset++];
			}
		}
		return value;
	}

	/**
	 * 取回所有数据
	 * 
	 * @return
	 */
	protected byte[] getAll() {
		return get();
	}

	/**
	 * 在原有的拷贝进行数据合并
	 * 
	 * @param value
	 */
	protected void put(byte[] value) {
		if (buffer == null) {
			buffer = value;
		} else {
			// Each write copies the whole buffer into a new array, so building a packet costs time
			// that grows with the square of its size.
			buffer = appendBytes(buffer, value);
		}
	}

	/**
	 * 读取8位字节
	 * 
	 * @return
	 */
	protected byte readByte() {
		// Only the array's own bounds check applies here.
		return buffer[offset++];
	}

	/**
	 * 读取32位整数
	 * 
	 * @return
	 */
	protected int readInt() {
		byte[] buff = get(4);
		// Most significant byte first; bytes 0,0,1,2 give 258.
		int v0 = (buff[0] & 0xff) << 24;
		int v1 = (buff[1] & 0xff) << 16;
		int v2 = (buff[2] & 0xff) << 8;
		int v3 = (buff[3] & 0xff);
		return v0 + v1 + v2 + v3;
	}

	/**
	 * 读取64位整数
	 * 
	 * @return
	 */
	protected long readLong() {
		byte[] buff = get(8);
		// Left unmasked, so the sign of the top byte spreads through the long the same way it
		// would in a signed value.
		long v0 = (long) (buff[0]) << 56;
		long v1 = (long) (buff[1] & 0xff) << 48;
		long v2 = (long) (buff[2] & 0xff) << 40;
		long v3 = (long) (buff[3] & 0xff) << 32;
		long v4 = (long) (buff[4] & 0xff) << 24;
		// These shifts are done in int; the results stay at or below 0xFF0000 and are positive, so
		// widening to long is exact.
		long v5 = (buff[5] & 0xff) << 16;
		long v6 = (buff[6] & 0xff) << 8;
		long v7 = (buff[7] & 0xff);
		return v0 + v1 + v2 + v3 + v4 + v5 + v6 + v7;
	}

	/**
	 * 读取16位短整数
	 * 
	 * @return
	 */
	protected short readShort() {
		byte[] buff = get(2);
		int v0 = (buff[0] & 0xff) << 8;
		int v1 = (buff[1] & 0xff);
		// For example, 0xFF,0xFE gives 65534, which the cast turns into -2.
		short value = (short) (v0 + v1);
		return value;
	}

	/**
	 * 读取字符串
	 * 
	 * @return
	 */
	protected String readString() {
		String value = "0";
		try {
			// The mask reads the length as unsigned, from 0 to 65535; any failure, including a
			// short buffer, returns "0" instead.
			int length = readShort() & 0xffff;
			byte[] buff = get(length);
			value = new String(buff, "UTF-8");
		} catch (Exception e) {
			value = "0";
		}
		return value;
	}

	/**
	 * 写入8位字节
	 * 
	 * @param value
	 */
	protected void writeByte(byte value) {
		byte[] buff = new byte[] { value };
		put(buff);
	}

	/**
	 * 写入32位整数
	 * 
	 * @param value
	 */
	protected void writeInt(int value) {
		byte[] buff = new byte[4];
		buff[0] = (byte) ((value >> 24) & 0xff);
		buff[1] = (byte) ((value >> 16) & 0xff);
		buff[2] = (byte) ((value >> 8) & 0xff);
		buff[3] = (byte) ((value >> 0) & 0xff);
		put(buff);
	}

	/**
	 * 写入64位整数
	 * 
	 * @param value
	 */
	protected void writeLong(long value) {
		byte[] buff = new byte[8];
		buff[0] = (byte) ((value >> 56) & 0xff);
		buff[1] = (byte) ((value >> 48) & 0xff);
		buff[2] = (byte) ((value >> 40) & 0xff);
		buff[3] = (byte) ((value >> 32) & 0xff);
		buff[4] = (byte) ((value >> 24) & 0xff);
		buff[5] = (byte) ((value >> 16) & 0xff);
		buff[6] = (byte) ((value >> 8) & 0xff);
		buff[7] = (byte) ((value >> 0) & 0xff);
		put(buff);
	}

	/**
	 * 写入16位短整形
	 * 
	 * @param value
	 */
	protected void writeShort(short value) {
		byte[] buff = new byte[2];
		buff[0] = (byte) ((value >> 8) & 0xff);
		buff[1] = (byte) ((value >> 0) & 0xff);
		put(buff);
	}

	/**
	 * 写入一个字符串
	 * 
	 * @param value
	 */
	protected void writeString(String value) {
		byte[] buff = null;
		if (value != null) {
			try {
				buff = value.getBytes("UTF-8");
			} catch (Exception e) {
				buff = null;
			}
			// A null, empty or unencodable string writes only a zero length, which readString
			// reads back as an empty string.
			if (buff == null || buff.length == 0) {
				writeShort((short) 0);
			} else {
				// The short cast matches readString's unsigned mask for lengths up to 65535.
				writeShort((short) buff.length);
				put(buff);
			}
		} else {
			writeShort((short) 0);
		}
	}
}
