package com.lanbemex.ventaboletos.ws.utileria;

import static org.junit.Assert.assertEquals;

import com.lanbemex.ventaboletos.ws.simulador.ServidorVentaSimulado;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class WSFactoryTest {

	@Test
	public void mainImprimeOrigenesYDestinosDelPuntoDeVenta() throws Exception {
		HttpServer server = ServidorVentaSimulado.publicar(0, new ServidorVentaSimulado(Arrays.asList(
				"3;10;MEX;Mexico;20;GDL;Guadalajara",
				"5;30;MTY;Monterrey;10;MEX;Mexico",
				"3;10;MEX;Mexico;30;MTY;Monterrey",
				"3;20;GDL;Guadalajara;10;MEX;Mexico")));
		PrintStream out = System.out;
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		System.setOut(new PrintStream(salida, true));
		try {
			WSFactory.main(new String[] { "http://localhost:" + server.getAddress().getPort() + ServidorVentaSimulado.RUTA, "3" });
		} finally {
			System.setOut(out);
			server.stop(0);
		}
		List<String> lineas = new ArrayList<String>();
		BufferedReader reader = new BufferedReader(new StringReader(salida.toString()));
		for (String linea = reader.readLine(); linea != null; linea = reader.readLine()) {
			lineas.add(linea);
		}
		assertEquals(Arrays.asList("MEX Mexico -> GDL MTY", "GDL Guadalajara -> MEX"), lineas);
	}

}
