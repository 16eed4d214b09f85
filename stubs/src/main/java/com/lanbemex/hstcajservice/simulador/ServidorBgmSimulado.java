/*
 * Stand-in for the BGM integration web service (BilheteService, published by the BGM side at
 * .../WSIntegracao/BilheteService), which can't be had here. It answers the operation the back
 * office's client calls, buscarBilhetesInconsistente (the report of BGM integration errors), from a
 * file of the tickets the BGM could not integrate; every other operation of the interface answers
 * with a fault saying it is not served here.
 */
package com.lanbemex.hstcajservice.simulador;

import com.lanbemex.hstcajservice.ws.BilheteService;
import com.lanbemex.hstcajservice.ws.ExportaIntegracaoCadAgenciaWS;
import com.lanbemex.hstcajservice.ws.ExportaIntegracaoCadBeneficioWS;
import com.lanbemex.hstcajservice.ws.ExportaIntegracaoCadBilheteiroWS;
import com.lanbemex.hstcajservice.ws.ExportaIntegracaoCadClienteWS;
import com.lanbemex.hstcajservice.ws.ExportaIntegracaoCadEstadoWS;
import com.lanbemex.hstcajservice.ws.ExportaIntegracaoCadFormaPagamentoWS;
import com.lanbemex.hstcajservice.ws.ExportaIntegracaoCadLinhaWS;
import com.lanbemex.hstcajservice.ws.ExportaIntegracaoCadLocalidadeWS;
import com.lanbemex.hstcajservice.ws.ExportaIntegracaoCadReceitaDespesaWS;
import com.lanbemex.hstcajservice.ws.ExportaIntegracaoReceitaDespesaWS;
import com.lanbemex.hstcajservice.ws.ExportaIntegracaoWS;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

/**
 * Tickets file: one line per ticket the BGM could not integrate,
 * "codEmpresaGrupo;codEmpresa;agencia;dataVenda;horaVenda;boletoId;origem;destino;linha;servico;tarifa;bilheteiro"
 * (dataVenda as yyyy-MM-dd, the format the back office sends). Blank lines and lines starting with
 * "#" are skipped.
 */
@WebService(serviceName = "BilheteServiceService", portName = "BilheteServicePort",
		targetNamespace = "http://ws.hstcajservice.lanbemex.com/",
		endpointInterface = "com.lanbemex.hstcajservice.ws.BilheteService")
public class ServidorBgmSimulado implements BilheteService {

	/** Path of the service, as the BGM side publishes it. */
	public static final String RUTA = "/WSIntegracao/BilheteService";

	private final List<Bilhete> bilhetes = new ArrayList<Bilhete>();

	/** One line of the file: the ticket with the group and company it belongs to. */
	private static class Bilhete {
		Integer codEmpresaGrupo;
		String codEmpresa;
		ExportaIntegracaoWS dados;
	}

	public ServidorBgmSimulado(List<String> lineas) {
		for (String linea : lineas) {
			if (linea.trim().isEmpty() || linea.trim().startsWith("#")) {
				continue;
			}
			String[] c = linea.split(";", -1);
			if (c.length != 12) {
				throw new IllegalArgumentException("Linha de bilhetes invalida: " + linea);
			}
			Bilhete bilhete = new Bilhete();
			bilhete.codEmpresaGrupo = Integer.valueOf(c[0].trim());
			bilhete.codEmpresa = c[1].trim();
			ExportaIntegracaoWS dados = new ExportaIntegracaoWS();
			dados.setAgenciaMovimentacaoPassagen(c[2].trim());
			dados.setDataVenda(data(c[3].trim(), "dataVenda"));
			dados.setHoraVenda(c[4].trim());
			dados.setBoletoId(Long.valueOf(c[5].trim()));
			dados.setOrigem(c[6].trim());
			dados.setDestino(c[7].trim());
			dados.setLinha(c[8].trim());
			dados.setServico(c[9].trim());
			dados.setTarifa(c[10].trim());
			dados.setBilheteiro(c[11].trim());
			bilhete.dados = dados;
			bilhetes.add(bilhete);
		}
	}

	/** Checks an ISO date (yyyy-MM-dd) and returns it as given. */
	private static String data(String valor, String campo) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setLenient(false);
		try {
			format.parse(valor);
		} catch (ParseException e) {
			throw new IllegalArgumentException(campo + " invalida (yyyy-MM-dd): " + valor);
		}
		if (valor.length() != 10) {
			throw new IllegalArgumentException(campo + " invalida (yyyy-MM-dd): " + valor);
		}
		return valor;
	}

	/**
	 * Compares two agency numbers, as numbers when both are, else as text.
	 */
	private static int compararAgencia(String a, String b) {
		if (a.matches("\\d+") && b.matches("\\d+")) {
			return Long.valueOf(a).compareTo(Long.valueOf(b));
		}
		return a.compareTo(b);
	}

	private static boolean vazio(String valor) {
		return valor == null || valor.trim().isEmpty();
	}

	/**
	 * The tickets of the group and company sold from dataInicio to dataFim (inclusive) at the
	 * agencies from agenciaInicio to agenciaFim (an empty bound leaves that side open), in file
	 * order. Each carries in registros the number of tickets found; with none, the answer is one
	 * element with registros 0, which the report reads as "no records". The back office always
	 * sends an empty fiscal (all tickets).
	 */
	public List<ExportaIntegracaoWS> buscarBilhetesInconsistente(String dataInicio, String dataFim, String agenciaInicio, String agenciaFim, Integer codEmpresaGrupo, String codEmpresa, String fiscal) {
		String inicio = data(dataInicio == null ? "" : dataInicio.trim(), "dataInicio");
		String fim = data(dataFim == null ? "" : dataFim.trim(), "dataFim");
		List<ExportaIntegracaoWS> encontrados = new ArrayList<ExportaIntegracaoWS>();
		for (Bilhete bilhete : bilhetes) {
			String dataVenda = bilhete.dados.getDataVenda();
			String agencia = bilhete.dados.getAgenciaMovimentacaoPassagen();
			if (bilhete.codEmpresaGrupo.equals(codEmpresaGrupo)
					&& bilhete.codEmpresa.equals(codEmpresa == null ? null : codEmpresa.trim())
					&& dataVenda.compareTo(inicio) >= 0 && dataVenda.compareTo(fim) <= 0
					&& (vazio(agenciaInicio) || compararAgencia(agencia, agenciaInicio.trim()) >= 0)
					&& (vazio(agenciaFim) || compararAgencia(agencia, agenciaFim.trim()) <= 0)) {
				encontrados.add(bilhete.dados);
			}
		}
		if (encontrados.isEmpty()) {
			ExportaIntegracaoWS nenhum = new ExportaIntegracaoWS();
			nenhum.setRegistros(0);
			encontrados.add(nenhum);
			return encontrados;
		}
		List<ExportaIntegracaoWS> resposta = new ArrayList<ExportaIntegracaoWS>();
		for (ExportaIntegracaoWS dados : encontrados) {
			ExportaIntegracaoWS copia = copiar(dados);
			copia.setRegistros(encontrados.size());
			resposta.add(copia);
		}
		return resposta;
	}

	private static ExportaIntegracaoWS copiar(ExportaIntegracaoWS dados) {
		ExportaIntegracaoWS copia = new ExportaIntegracaoWS();
		copia.setAgenciaMovimentacaoPassagen(dados.getAgenciaMovimentacaoPassagen());
		copia.setDataVenda(dados.getDataVenda());
		copia.setHoraVenda(dados.getHoraVenda());
		copia.setBoletoId(dados.getBoletoId());
		copia.setOrigem(dados.getOrigem());
		copia.setDestino(dados.getDestino());
		copia.setLinha(dados.getLinha());
		copia.setServico(dados.getServico());
		copia.setTarifa(dados.getTarifa());
		copia.setBilheteiro(dados.getBilheteiro());
		return copia;
	}

	/**
	 * Publishes the service at http://localhost:puerto + RUTA (0 takes a free port; the WSDL at
	 * RUTA + "?wsdl") and returns the server; server.stop(0) ends it.
	 */
	public static HttpServer publicar(int puerto, ServidorBgmSimulado servicio) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
		Endpoint.create(servicio).publish(server.createContext(RUTA));
		server.start();
		return server;
	}

	/**
	 * Arguments: port and tickets file. Runs until the process is stopped.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.err.println("uso: ServidorBgmSimulado <porta> <arquivo de bilhetes>");
			System.exit(2);
		}
		List<String> lineas = Files.readAllLines(new File(args[1]).toPath(), StandardCharsets.UTF_8);
		HttpServer server = publicar(Integer.parseInt(args[0]), new ServidorBgmSimulado(lineas));
		System.out.println("BilheteService simulado em http://localhost:" + server.getAddress().getPort() + RUTA + "?wsdl");
	}

	private static UnsupportedOperationException naoAtendida(String operacao) {
		return new UnsupportedOperationException("Operacao " + operacao + " nao atendida pelo simulador");
	}

	public List<ExportaIntegracaoWS> buscarBilhetes(String dataInicio, String dataFim, String agenciaInicio, String agenciaFim, Integer codEmpresaGrupo, String codEmpresa, String fiscal) {
		throw naoAtendida("buscarBilhetes");
	}

	public List<ExportaIntegracaoCadBilheteiroWS> cadBilheteiro(String agenciaInicio, String agenciaFim, Integer codEmpresaGrupo, String codEmpresa) {
		throw naoAtendida("cadBilheteiro");
	}

	public List<ExportaIntegracaoCadEstadoWS> cadEstado(Integer codEmpresaGrupo) {
		throw naoAtendida("cadEstado");
	}

	public List<ExportaIntegracaoCadClienteWS> cadCliente(Integer codEmpresaGrupo) {
		throw naoAtendida("cadCliente");
	}

	public List<ExportaIntegracaoCadFormaPagamentoWS> cadFormaPagamento(Integer codEmpresaGrupo) {
		throw naoAtendida("cadFormaPagamento");
	}

	public List<ExportaIntegracaoCadLocalidadeWS> cadLocalidade(Integer codEmpresaGrupo) {
		throw naoAtendida("cadLocalidade");
	}

	public List<ExportaIntegracaoCadLinhaWS> cadLinha(Integer codEmpresaGrupo, String codEmpresa) {
		throw naoAtendida("cadLinha");
	}

	public List<ExportaIntegracaoCadBeneficioWS> cadBeneficio(Integer codEmpresaGrupo, String codEmpresa) {
		throw naoAtendida("cadBeneficio");
	}

	public List<ExportaIntegracaoCadReceitaDespesaWS> cadReceitaDespesa(Integer codEmpresaGrupo) {
		throw naoAtendida("cadReceitaDespesa");
	}

	public List<ExportaIntegracaoCadAgenciaWS> cadAgencia(Integer codEmpresaGrupo) {
		throw naoAtendida("cadAgencia");
	}

	public List<ExportaIntegracaoReceitaDespesaWS> buscarReceitaDespesa(String dataInicio, String dataFim, String agenciaInicio, String agenciaFim, Integer codEmpresaGrupo, String codEmpresa) {
		throw naoAtendida("buscarReceitaDespesa");
	}

}
