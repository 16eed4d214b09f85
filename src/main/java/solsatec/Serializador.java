package solsatec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Convierte objetos en los bytes que viajan entre el servidor y el cliente (y en los archivos de
 * tablas locales): el objeto se serializa con la serializacion de Java y se comprime con deflate;
 * byteArrToObj hace el camino inverso.
 */
public class Serializador {

	public static byte[] ObjToByteArr(Object unObjeto) throws Exception {
		ByteArrayOutputStream miBytes = new ByteArrayOutputStream();
		// Close, not flush, finishes the deflate stream; calling toByteArray before close would
		// return a truncated body.
		ObjectOutputStream miSalida = new ObjectOutputStream(new DeflaterOutputStream(miBytes));
		try {
			miSalida.writeObject(unObjeto);
		} finally {
			miSalida.close();
		}
		return miBytes.toByteArray();
	}

	public static Object byteArrToObj(byte[] unosBytes) throws Exception {
		// Accepts only bytes produced by ObjToByteArr; plain serialized or uncompressed bytes fail
		// when they are inflated.
		ObjectInputStream miEntrada = new ObjectInputStream(new InflaterInputStream(new ByteArrayInputStream(unosBytes)));
		try {
			return miEntrada.readObject();
		} finally {
			miEntrada.close();
		}
	}

}
