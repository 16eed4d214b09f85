/*
 * Builds configured client proxies for VentaService and offers a command-line run of one query.
 * getWS loads the WSDL from the endpoint, gets the port from the service, then sets the request
 * address and timeouts on that proxy; main calls buscarOrigenDestinoVenta through it and prints
 * the origin-to-destination map.
 */
package com.lanbemex.ventaboletos.ws.utileria;

import com.lanbemex.ventaboletos.ws.cliente.OrigenDestinoVenta;
import com.lanbemex.ventaboletos.ws.cliente.Parada;
import com.lanbemex.ventaboletos.ws.cliente.VentaService;
import com.lanbemex.ventaboletos.ws.cliente.VentaService_Service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.ws.BindingProvider;

public class WSFactory {

	/**
	 * @param endpoint
	 *            Endereço do WS.
	 * @return VentaService do endereço especificado.
	 */
	public static VentaService getWS(String endpoint) {
		try {
			// The WSDL is fetched from the endpoint plus "?wsdl", so the service must publish it
			// there; a malformed string becomes a RuntimeException.
			URL urlEndpoint = new URL(endpoint + "?wsdl");
			
			VentaService_Service service = new VentaService_Service(urlEndpoint);

			VentaService ws = service.getVentaServiceImplPort();

			BindingProvider bp = (BindingProvider) ws;
			// Sends calls to the given endpoint even if the WSDL names another address; the
			// connect timeout is 30000 ms, i.e. 30 seconds.
			bp.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, endpoint);
			bp.getRequestContext().put("javax.xml.ws.client.connectionTimeout", 30000);
			bp.getRequestContext().put("javax.xml.ws.client.receiveTimeout", 0);
			
			return ws;
		} catch (MalformedURLException e) {
			throw new RuntimeException("Endereço do endpoint do WS de venda está errado.", e);
		}
	}

	/**
	 * Argumentos: endereco do WS (senao a propriedade ws.venta.endpoint, senao localhost:8680) e o
	 * id consultado (senao 3). Imprime uma linha por origem com seus destinos.
	 */
	public static void main(String[] args) {
		String endpoint = args.length > 0 ? args[0]
				: System.getProperty("ws.venta.endpoint", "http://localhost:8680/VentaWebService/services/VentaService");
		// With no arguments this queries id 3; a non-numeric second argument throws
		// NumberFormatException.
		OrigenDestinoVenta destino = getWS(endpoint).buscarOrigenDestinoVenta(args.length > 1 ? Integer.valueOf(args[1]) : 3);
		for (OrigenDestinoVenta.MapOrigenDestinoVenta.Entry entry : destino.getMapOrigenDestinoVenta().getEntry()) {
			StringBuilder linha = new StringBuilder(entry.getKey().getCve() + " " + entry.getKey().getDescripcion() + " ->");
			for (Parada parada : entry.getValue().getLsParadaDestino()) {
				linha.append(" ").append(parada.getCve());
			}
			System.out.println(linha);
		}
	}

}
