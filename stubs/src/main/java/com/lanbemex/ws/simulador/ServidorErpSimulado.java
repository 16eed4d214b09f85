/*
 * Stand-in for the ERP's web services, which can't be had here: UTLWS104 (receivable titles),
 * UTLWS106 (payable titles), UTLWS107 (customers), UTLWS108 (suppliers) and UTLWS109 (purchase
 * orders), each published by the ERP at http://host:port/ws/UTLWS10n.apw. It answers the one
 * operation of each service the back office calls, from what is sent: it keeps what it received,
 * registers customers and suppliers by CGC and answers in text as the ERP does.
 */
package com.lanbemex.ws.simulador;

import com.lanbemex.ws.totvs.cliente.TCADCLISVP;
import com.lanbemex.ws.totvs.cliente.UTLWS107SOAP;
import com.lanbemex.ws.totvs.comissao.TITEMPCSVP;
import com.lanbemex.ws.totvs.comissao.TPEDCOMSVP;
import com.lanbemex.ws.totvs.comissao.UTLWS109SOAP;
import com.lanbemex.ws.totvs.fornecedor.TSVPFORNECEDOR;
import com.lanbemex.ws.totvs.fornecedor.UTLWS108SOAP;
import com.lanbemex.ws.totvs.titulospagar.jaxws.TINTPAGSVP;
import com.lanbemex.ws.totvs.titulospagar.jaxws.TTITSP;
import com.lanbemex.ws.totvs.titulospagar.jaxws.UTLWS106SOAP;
import com.lanbemex.ws.totvs.titulosreceber.jaxws.TINTEGSVP;
import com.lanbemex.ws.totvs.titulosreceber.jaxws.TTITS;
import com.lanbemex.ws.totvs.titulosreceber.jaxws.UTLWS104SOAP;
import com.sun.net.httpserver.HttpServer;

import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

/**
 * The five services on one port; publicar starts them, parar ends them.
 */
public class ServidorErpSimulado {

	private final HttpServer server;
	private final List<Endpoint> endpoints = new ArrayList<Endpoint>();

	private final TitulosReceber titulosReceber = new TitulosReceber();
	private final TitulosPagar titulosPagar = new TitulosPagar();
	private final Clientes clientes = new Clientes();
	private final Fornecedores fornecedores = new Fornecedores();
	private final PedidosCompra pedidosCompra = new PedidosCompra();

	private ServidorErpSimulado(int puerto) throws Exception {
		server = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
		publicar("UTLWS104", titulosReceber);
		publicar("UTLWS106", titulosPagar);
		publicar("UTLWS107", clientes);
		publicar("UTLWS108", fornecedores);
		publicar("UTLWS109", pedidosCompra);
		server.start();
	}

	private void publicar(String servico, Object implementacao) {
		Endpoint endpoint = Endpoint.create(implementacao);
		endpoint.publish(server.createContext("/ws/" + servico + ".apw"));
		endpoints.add(endpoint);
	}

	/**
	 * Starts the services on http://localhost:puerto/ws/ (0 takes a free port).
	 */
	public static ServidorErpSimulado publicar(int puerto) throws Exception {
		return new ServidorErpSimulado(puerto);
	}

	/**
	 * Address of one service, e.g. endereco("UTLWS104") = http://localhost:port/ws/UTLWS104.apw.
	 */
	public String endereco(String servico) {
		return "http://localhost:" + server.getAddress().getPort() + "/ws/" + servico + ".apw";
	}

	public void parar() {
		for (Endpoint endpoint : endpoints) {
			endpoint.stop();
		}
		server.stop(0);
	}

	public List<TINTEGSVP> getTitulosReceber() {
		return titulosReceber.recebidos;
	}

	public List<TINTPAGSVP> getTitulosPagar() {
		return titulosPagar.recebidos;
	}

	public Map<String, TCADCLISVP> getClientes() {
		return clientes.cadastrados;
	}

	public Map<String, TSVPFORNECEDOR> getFornecedores() {
		return fornecedores.cadastrados;
	}

	public List<TITEMPCSVP> getItensPedidoCompra() {
		return pedidosCompra.recebidos;
	}

	/**
	 * Argument: port. Runs until the process is stopped.
	 */
	public static void main(String[] args) throws Exception {
		ServidorErpSimulado servidor = publicar(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		for (String servico : new String[] { "UTLWS104", "UTLWS106", "UTLWS107", "UTLWS108", "UTLWS109" }) {
			System.out.println(servico + " simulado em " + servidor.endereco(servico));
		}
	}

	private static boolean vazio(String valor) {
		return valor == null || valor.trim().isEmpty();
	}

	/**
	 * A CGC is a CPF of 11 digits or a CNPJ of 14.
	 */
	private static boolean cgcValido(String cgc) {
		return cgc != null && cgc.matches("\\d{11}|\\d{14}");
	}

	private static String total(BigDecimal total) {
		return total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/**
	 * Receivable titles: a batch with a title lacking CNPJ or XIDNUM is refused whole; otherwise
	 * every title is kept and the answer gives their count and total value.
	 */
	@WebService(serviceName = "UTLWS104", portName = "UTLWS104SOAP", targetNamespace = "Integra_Svp_Receber",
			endpointInterface = "com.lanbemex.ws.totvs.titulosreceber.jaxws.UTLWS104SOAP")
	public static class TitulosReceber implements UTLWS104SOAP {

		private final List<TINTEGSVP> recebidos = Collections.synchronizedList(new ArrayList<TINTEGSVP>());

		public String utlws104A(TTITS titrec) {
			if (titrec == null || titrec.getTTITULOS() == null || titrec.getTTITULOS().getTINTEGSVP().isEmpty()) {
				return "ERRO: nenhum titulo recebido";
			}
			BigDecimal valor = BigDecimal.ZERO;
			for (TINTEGSVP titulo : titrec.getTTITULOS().getTINTEGSVP()) {
				if (vazio(titulo.getCNPJ()) || titulo.getXIDNUM() == null) {
					return "ERRO: titulo sem CNPJ ou XIDNUM, parcela " + titulo.getPARCELA();
				}
				valor = valor.add(new BigDecimal(Float.toString(titulo.getVALOR())));
			}
			recebidos.addAll(titrec.getTTITULOS().getTINTEGSVP());
			return "OK: " + titrec.getTTITULOS().getTINTEGSVP().size() + " titulo(s) a receber incluido(s), total " + total(valor);
		}
	}

	/**
	 * Payable titles: a batch with a title lacking CNPJ or NUMERO is refused whole; otherwise
	 * every title is kept and the answer gives their count and total value.
	 */
	@WebService(serviceName = "UTLWS106", portName = "UTLWS106SOAP", targetNamespace = "Integra_Svp_Pagar",
			endpointInterface = "com.lanbemex.ws.totvs.titulospagar.jaxws.UTLWS106SOAP")
	public static class TitulosPagar implements UTLWS106SOAP {

		private final List<TINTPAGSVP> recebidos = Collections.synchronizedList(new ArrayList<TINTPAGSVP>());

		public String utlws106A(TTITSP titpag) {
			if (titpag == null || titpag.getTTITULOS() == null || titpag.getTTITULOS().getTINTPAGSVP().isEmpty()) {
				return "ERRO: nenhum titulo recebido";
			}
			BigDecimal valor = BigDecimal.ZERO;
			for (TINTPAGSVP titulo : titpag.getTTITULOS().getTINTPAGSVP()) {
				if (vazio(titulo.getCNPJ()) || vazio(titulo.getNUMERO())) {
					return "ERRO: titulo sem CNPJ ou NUMERO, parcela " + titulo.getPARCELA();
				}
				valor = valor.add(new BigDecimal(Float.toString(titulo.getVALOR())));
			}
			recebidos.addAll(titpag.getTTITULOS().getTINTPAGSVP());
			return "OK: " + titpag.getTTITULOS().getTINTPAGSVP().size() + " titulo(s) a pagar incluido(s), total " + total(valor);
		}
	}

	/**
	 * Customers, registered once per CGC.
	 */
	@WebService(serviceName = "UTLWS107", portName = "UTLWS107SOAP", targetNamespace = "Integra_Svp_cliente",
			endpointInterface = "com.lanbemex.ws.totvs.cliente.UTLWS107SOAP")
	public static class Clientes implements UTLWS107SOAP {

		private final Map<String, TCADCLISVP> cadastrados = Collections.synchronizedMap(new LinkedHashMap<String, TCADCLISVP>());

		public String utlws107A(TCADCLISVP clientews) {
			if (!cgcValido(clientews.getCGC())) {
				return "ERRO: CGC invalido: " + clientews.getCGC();
			}
			if (vazio(clientews.getNOME())) {
				return "ERRO: NOME nao informado";
			}
			synchronized (cadastrados) {
				if (cadastrados.containsKey(clientews.getCGC())) {
					return "Cliente " + clientews.getCGC() + " ja cadastrado";
				}
				cadastrados.put(clientews.getCGC(), clientews);
			}
			return "Cliente " + clientews.getCGC() + " incluido com sucesso";
		}
	}

	/**
	 * Suppliers, registered once per CGC.
	 */
	@WebService(serviceName = "UTLWS108", portName = "UTLWS108SOAP", targetNamespace = "Integra_Svp_fornecedor",
			endpointInterface = "com.lanbemex.ws.totvs.fornecedor.UTLWS108SOAP")
	public static class Fornecedores implements UTLWS108SOAP {

		private final Map<String, TSVPFORNECEDOR> cadastrados = Collections.synchronizedMap(new LinkedHashMap<String, TSVPFORNECEDOR>());

		public String utlws108A(TSVPFORNECEDOR incfornec) {
			if (!cgcValido(incfornec.getCGC())) {
				return "ERRO: CGC invalido: " + incfornec.getCGC();
			}
			if (vazio(incfornec.getNOME())) {
				return "ERRO: NOME nao informado";
			}
			synchronized (cadastrados) {
				if (cadastrados.containsKey(incfornec.getCGC())) {
					return "Fornecedor " + incfornec.getCGC() + " ja cadastrado";
				}
				cadastrados.put(incfornec.getCGC(), incfornec);
			}
			return "Fornecedor " + incfornec.getCGC() + " incluido com sucesso";
		}
	}

	/**
	 * Purchase orders: the items are kept and the answer gives their count and total.
	 */
	@WebService(serviceName = "UTLWS109", portName = "UTLWS109SOAP", targetNamespace = "http://203.0.113.10:7090/",
			endpointInterface = "com.lanbemex.ws.totvs.comissao.UTLWS109SOAP")
	public static class PedidosCompra implements UTLWS109SOAP {

		private final List<TITEMPCSVP> recebidos = Collections.synchronizedList(new ArrayList<TITEMPCSVP>());

		public String utlws109A(TPEDCOMSVP pedcom) {
			if (pedcom == null || pedcom.getTPEDCOM() == null || pedcom.getTPEDCOM().getTITEMPCSVP().isEmpty()) {
				return "ERRO: pedido sem itens";
			}
			BigDecimal valor = BigDecimal.ZERO;
			for (TITEMPCSVP item : pedcom.getTPEDCOM().getTITEMPCSVP()) {
				valor = valor.add(new BigDecimal(Float.toString(item.getTOTAL())));
			}
			recebidos.addAll(pedcom.getTPEDCOM().getTITEMPCSVP());
			return "Pedido de compra incluido com sucesso: " + pedcom.getTPEDCOM().getTITEMPCSVP().size() + " item(ns), total " + total(valor);
		}
	}

}
