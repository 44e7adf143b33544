/*
 * Gzips a whole byte array in memory and reverses the process, so gUnzip(gZip(x)) returns x.
 * gUnzip throws IOException when its input is not gzip data.
 */
package com.hp.autopassj.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip compression of byte arrays.
 */
public class ZipUtils {

	public static byte[] gZip(byte[] data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
			zip.write(data);
		}
		// Read only after the try block, because closing the stream is what writes the gzip
		// trailer.
		return out.toByteArray();
	}

	public static byte[] gUnzip(byte[] data) throws IOException {
		try (GZIPInputStream zip = new GZIPInputStream(new ByteArrayInputStream(data))) {
			return zip.readAllBytes();
		}
	}
}
