/*
 * Stand-in for the sales web service (VentaService, published by the sales system at
 * .../VentaWebService/services/VentaService), which can't be had here. It answers the operation the
 * back office's client calls, buscarOrigenDestinoVenta, from a routes file; every other operation
 * of the interface answers with a fault saying it is not served here.
 */
package com.lanbemex.ventaboletos.ws.simulador;

import com.lanbemex.ventaboletos.ws.cliente.Autobus;
import com.lanbemex.ventaboletos.ws.cliente.Boleto;
import com.lanbemex.ventaboletos.ws.cliente.Categoria;
import com.lanbemex.ventaboletos.ws.cliente.Cliente;
import com.lanbemex.ventaboletos.ws.cliente.Constante;
import com.lanbemex.ventaboletos.ws.cliente.Corrida;
import com.lanbemex.ventaboletos.ws.cliente.ItemCliente;
import com.lanbemex.ventaboletos.ws.cliente.ItemItinerario;
import com.lanbemex.ventaboletos.ws.cliente.ItemReservationDetail;
import com.lanbemex.ventaboletos.ws.cliente.ItemTaxaEmbLevante;
import com.lanbemex.ventaboletos.ws.cliente.OrigenDestinoVenta;
import com.lanbemex.ventaboletos.ws.cliente.Parada;
import com.lanbemex.ventaboletos.ws.cliente.ParadaDestino;
import com.lanbemex.ventaboletos.ws.cliente.Tarjeta;
import com.lanbemex.ventaboletos.ws.cliente.TransactionData;
import com.lanbemex.ventaboletos.ws.cliente.VentaService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Endpoint;

/**
 * Routes file: one line per destination sold from an origin at a sales point,
 * "puntoVenta;origenId;origenCve;origenDescripcion;destinoId;destinoCve;destinoDescripcion".
 * Blank lines and lines starting with "#" are skipped.
 */
@WebService(serviceName = "VentaService", portName = "VentaServiceImplPort",
		targetNamespace = "http://impl.ws.lanbemex.com/",
		endpointInterface = "com.lanbemex.ventaboletos.ws.cliente.VentaService")
public class ServidorVentaSimulado implements VentaService {

	/** Path of the service, as the sales system publishes it. */
	public static final String RUTA = "/VentaWebService/services/VentaService";

	/** Sales point -> origin id -> line of the answer (origin and its destinations). */
	private final Map<Integer, Map<Long, OrigenDestinoVenta.MapOrigenDestinoVenta.Entry>> rutas =
			new LinkedHashMap<Integer, Map<Long, OrigenDestinoVenta.MapOrigenDestinoVenta.Entry>>();

	public ServidorVentaSimulado(List<String> lineas) {
		for (String linea : lineas) {
			if (linea.trim().isEmpty() || linea.trim().startsWith("#")) {
				continue;
			}
			String[] c = linea.split(";", -1);
			if (c.length != 7) {
				throw new IllegalArgumentException("Linea de rutas invalida: " + linea);
			}
			Integer puntoVenta = Integer.valueOf(c[0].trim());
			Long origenId = Long.valueOf(c[1].trim());
			Map<Long, OrigenDestinoVenta.MapOrigenDestinoVenta.Entry> origenes = rutas.get(puntoVenta);
			if (origenes == null) {
				origenes = new LinkedHashMap<Long, OrigenDestinoVenta.MapOrigenDestinoVenta.Entry>();
				rutas.put(puntoVenta, origenes);
			}
			OrigenDestinoVenta.MapOrigenDestinoVenta.Entry entry = origenes.get(origenId);
			if (entry == null) {
				entry = new OrigenDestinoVenta.MapOrigenDestinoVenta.Entry();
				entry.setKey(parada(origenId, c[2], c[3]));
				entry.setValue(new ParadaDestino());
				origenes.put(origenId, entry);
			}
			entry.getValue().getLsParadaDestino().add(parada(Long.valueOf(c[4].trim()), c[5], c[6]));
		}
	}

	private static Parada parada(Long id, String cve, String descripcion) {
		Parada parada = new Parada();
		parada.setId(id);
		parada.setCve(cve.trim());
		parada.setDescripcion(descripcion.trim());
		return parada;
	}

	/**
	 * The origins sold at the sales point with their destinations, in file order; a sales point
	 * the file does not name gets an empty map.
	 */
	public OrigenDestinoVenta buscarOrigenDestinoVenta(Integer arg0) {
		OrigenDestinoVenta respuesta = new OrigenDestinoVenta();
		respuesta.setMapOrigenDestinoVenta(new OrigenDestinoVenta.MapOrigenDestinoVenta());
		Map<Long, OrigenDestinoVenta.MapOrigenDestinoVenta.Entry> origenes = rutas.get(arg0);
		if (origenes != null) {
			respuesta.getMapOrigenDestinoVenta().getEntry().addAll(origenes.values());
		}
		return respuesta;
	}

	/**
	 * Publishes the service at http://localhost:puerto + RUTA (0 takes a free port) and returns
	 * the server; server.stop(0) ends it.
	 */
	public static HttpServer publicar(int puerto, ServidorVentaSimulado servicio) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
		Endpoint.create(servicio).publish(server.createContext(RUTA));
		server.start();
		return server;
	}

	/**
	 * Arguments: port and routes file. Runs until the process is stopped.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.err.println("uso: ServidorVentaSimulado <puerto> <archivo de rutas>");
			System.exit(2);
		}
		List<String> lineas = Files.readAllLines(new File(args[1]).toPath(), StandardCharsets.UTF_8);
		HttpServer server = publicar(Integer.parseInt(args[0]), new ServidorVentaSimulado(lineas));
		System.out.println("VentaService simulado en http://localhost:" + server.getAddress().getPort() + RUTA);
	}

	private static UnsupportedOperationException noAtendida(String operacion) {
		return new UnsupportedOperationException("Operacion " + operacion + " no atendida por el simulador");
	}

	public ItemCliente validaEstudanteVendaExterna(Long arg0, Long arg1, String arg2, Long arg3, Long arg4, Long arg5) {
		throw noAtendida("validaEstudanteVendaExterna");
	}

	public void atualizaRGCliente(Integer arg0, String arg1) {
		throw noAtendida("atualizaRGCliente");
	}

	public Cliente firmarClienteInternet(String arg0, String arg1) {
		throw noAtendida("firmarClienteInternet");
	}

	public List<TransactionData> getTransactionData(String arg0) {
		throw noAtendida("getTransactionData");
	}

	public List<Categoria> buscarCategorias() {
		throw noAtendida("buscarCategorias");
	}

	public List<Categoria> buscarCategoriasInternet() {
		throw noAtendida("buscarCategoriasInternet");
	}

	public List<Boleto> confirmarReservacion(List<Boleto> arg0, Integer arg1, Boolean arg2) {
		throw noAtendida("confirmarReservacion");
	}

	public List<Parada> buscarParadas(Long arg0) {
		throw noAtendida("buscarParadas");
	}

	public Boolean cancelarBoleto(Integer arg0, Integer arg1, String arg2, Integer arg3, String arg4, Long arg5) {
		throw noAtendida("cancelarBoleto");
	}

	public boolean enviarNuevaContrasena(String arg0, String arg1, boolean arg2) {
		throw noAtendida("enviarNuevaContrasena");
	}

	public Autobus consultarAutobusAgencia(Long arg0, XMLGregorianCalendar arg1, Integer arg2, Integer arg3, Integer arg4) {
		throw noAtendida("consultarAutobusAgencia");
	}

	public Autobus consultarAutobusConexao(Long arg0, XMLGregorianCalendar arg1, Integer arg2, Integer arg3, Integer arg4, Integer arg5, Integer arg6) {
		throw noAtendida("consultarAutobusConexao");
	}

	public List<Constante> buscarConstantes() {
		throw noAtendida("buscarConstantes");
	}

	public List<Corrida> consultarCorridasMan(Long arg0, Long arg1, XMLGregorianCalendar arg2, Long arg3) {
		throw noAtendida("consultarCorridasMan");
	}

	public List<Boleto> bloquearAsientos(Long arg0, Long arg1, Long arg2, String arg3, List<Boleto> arg4, Boolean arg5) {
		throw noAtendida("bloquearAsientos");
	}

	public List<ItemItinerario> buscarItinerarioCorrida(Integer arg0, String arg1) {
		throw noAtendida("buscarItinerarioCorrida");
	}

	public Integer buscarTerminal() {
		throw noAtendida("buscarTerminal");
	}

	public List<ItemTaxaEmbLevante> buscarLevantes(Long arg0, Long arg1, Long arg2) {
		throw noAtendida("buscarLevantes");
	}

	public List<Corrida> consultarCorridasAgencia(Long arg0, Long arg1, XMLGregorianCalendar arg2, Boolean arg3, String arg4, Integer arg5) {
		throw noAtendida("consultarCorridasAgencia");
	}

	public boolean desbloquearAsiento(String arg0, Integer arg1) {
		throw noAtendida("desbloquearAsiento");
	}

	public List<Boleto> confirmarVentaTarjeta(Long arg0, Long arg1, Tarjeta arg2, List<Boleto> arg3, Boolean arg4) {
		throw noAtendida("confirmarVentaTarjeta");
	}

	public Autobus consultarAutobusPorCategoriaDisponivel(Long arg0, XMLGregorianCalendar arg1, Integer arg2, Integer arg3, Boolean arg4) {
		throw noAtendida("consultarAutobusPorCategoriaDisponivel");
	}

	public List<Corrida> consultarCorridasMan1(Long arg0, Long arg1, Long arg2, XMLGregorianCalendar arg3, Long arg4) {
		throw noAtendida("consultarCorridasMan1");
	}

	public boolean transactionPaid(String arg0) {
		throw noAtendida("transactionPaid");
	}

	public List<ItemReservationDetail> reservationDetail(String arg0) {
		throw noAtendida("reservationDetail");
	}

	public boolean validaTipoIdentificacion(String arg0, String arg1) {
		throw noAtendida("validaTipoIdentificacion");
	}

	public List<Boleto> bloquearAsientosAgencia(Long arg0, Long arg1, Long arg2, String arg3, List<Boleto> arg4, Boolean arg5) {
		throw noAtendida("bloquearAsientosAgencia");
	}

	public Autobus consultarAutobus1(Long arg0, XMLGregorianCalendar arg1, Integer arg2, Integer arg3, Boolean arg4) {
		throw noAtendida("consultarAutobus1");
	}

	public boolean validarDisponibilidadCorreo(String arg0) {
		throw noAtendida("validarDisponibilidadCorreo");
	}

	public Boolean cancelarBoletoAgencia(Integer arg0, Integer arg1, String arg2, Integer arg3, String arg4, Long arg5, Integer arg6, Integer arg7, Integer arg8) {
		throw noAtendida("cancelarBoletoAgencia");
	}

	public boolean validaStatusBloqueo(List<Boleto> arg0) {
		throw noAtendida("validaStatusBloqueo");
	}

	public Autobus consultarAutobus(Long arg0, XMLGregorianCalendar arg1, Integer arg2, Integer arg3) {
		throw noAtendida("consultarAutobus");
	}

	public Integer altaCliente(Cliente arg0, String arg1) {
		throw noAtendida("altaCliente");
	}

	public List<Corrida> consultarCorridas1(List<Long> arg0, Long arg1, Long arg2, XMLGregorianCalendar arg3) {
		throw noAtendida("consultarCorridas1");
	}

	public List<Corrida> consultarCorridas(Long arg0, Long arg1, XMLGregorianCalendar arg2, Boolean arg3, String arg4) {
		throw noAtendida("consultarCorridas");
	}

	public String insertarTaxaConveniencia(Integer arg0, String arg1, BigDecimal arg2) {
		throw noAtendida("insertarTaxaConveniencia");
	}

}
