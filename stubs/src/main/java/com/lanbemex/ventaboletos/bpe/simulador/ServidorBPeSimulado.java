/*
 * Stand-in for the BPe server (BPeRS, at the address of the constant BPE_URL) and the tax
 * authority's BPe service (SEFAZ) behind it, which can't be had here. It receives what the BPe
 * module sends (the JSON of RecepcaoBean and RecepcaoEventoBean) and answers as the authority
 * does: it checks the BPe against the authority's rules that the module reads back (issuer's CNPJ,
 * boarding before emission, sum of the components, sum of the payments, duplicate key) and
 * authorizes it (100, or 102 for a replacing BPe) with key and protocol, or rejects it with the
 * code and reason. Events on a BPe it authorized are registered (135). It also answers the
 * contingency queries of the automatic contingency (tipoEmissaoEmpresa). Nothing is signed: the
 * module sends no certificate, only its name, and the authority's signature checks are not made.
 */
package com.lanbemex.ventaboletos.bpe.simulador;

import br.com.lanbemex.bpe.BpeResultMsgRecepcao;
import br.com.lanbemex.bpe.TProtBPe;
import br.com.lanbemex.bpe.TRetBPe;
import br.com.lanbemex.classes.RecepcaoBean;
import br.com.lanbemex.classes.RecepcaoEventoBean;
import br.com.lanbemex.status.BpeResultMsgRecepcaoEvento;
import br.com.lanbemex.status.BpeResultQRCode;
import br.com.lanbemex.status.ResultadoConsultaContingenciaBPe;
import br.inf.portalfiscal.bpe.TBPe;
import br.inf.portalfiscal.bpe.evento.TEvento;
import br.inf.portalfiscal.bpe.evento.TRetEvento;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanbemex.utileriascomunes.CnpjUtil;
import com.lanbemex.ventaboletos.bpe.CustomFieldNamePolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;

/**
 * One server per port; publicar starts it, parar ends it. What it authorized is kept in memory
 * while it runs.
 */
public class ServidorBPeSimulado {

	public static final String RUTA_RECEPCAO = "/BPeRS/rest/bpe/recepcao";
	public static final String RUTA_VALIDACAO = "/BPeRS/rest/bpe/validacao";
	public static final String RUTA_QRCODE = "/BPeRS/rest/bpe/qrcode";
	public static final String RUTA_RECEPCAO_EVENTO = "/BPeRS/rest/bpe/recepcaoEvento";
	public static final String RUTA_CONSULTA_CONTINGENCIA = "/BPeRS/rest/adm/contingencia/tipoEmissaoEmpresa";
	public static final String RUTA_DEFINIR_CONTINGENCIA = "/BPeRS/rest/adm/contingencia/definirTipoEmissaoEmpresa";

	private static final String VERSAO_APLICACAO = "SVRS-SIMULADO";
	private static final String NAMESPACE = "http://www.portalfiscal.inf.br/bpe";

	private final Gson gson = new GsonBuilder().setFieldNamingStrategy(new CustomFieldNamePolicy()).create();
	private final SecureRandom random = new SecureRandom();
	private final AtomicLong protocolo = new AtomicLong(141000000000000L);

	/** Key -> boarding time of the BPe authorized. */
	private final Map<String, Date> autorizados = new LinkedHashMap<String, Date>();
	/** "uf|ambiente|cnpj" -> emission type (1 normal, 2 contingency). */
	private final Map<String, Integer> tiposEmissao = new LinkedHashMap<String, Integer>();

	private HttpServer server;

	/**
	 * Starts the server at http://localhost:puerto (0 takes a free port).
	 */
	public static ServidorBPeSimulado publicar(int puerto) throws Exception {
		final ServidorBPeSimulado simulador = new ServidorBPeSimulado();
		simulador.server = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
		simulador.server.createContext("/BPeRS/", new HttpHandler() {
			public void handle(HttpExchange exchange) {
				simulador.atender(exchange);
			}
		});
		simulador.server.start();
		return simulador;
	}

	public String getUrl() {
		return "http://localhost:" + server.getAddress().getPort();
	}

	public void parar() {
		server.stop(0);
	}

	/**
	 * Answers 201 with the JSON of the answer, as the BPe server does; a request it cannot read gets
	 * 400 and an unknown path 404.
	 */
	private void atender(HttpExchange exchange) {
		int status = 201;
		String resposta;
		try {
			String caminho = exchange.getRequestURI().getPath();
			if (caminho.equals(RUTA_RECEPCAO) || caminho.equals(RUTA_VALIDACAO)) {
				RecepcaoBean recepcao = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), RecepcaoBean.class);
				resposta = gson.toJson(recepcao(recepcao, caminho.equals(RUTA_RECEPCAO)));
			} else if (caminho.equals(RUTA_QRCODE)) {
				RecepcaoBean recepcao = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), RecepcaoBean.class);
				resposta = gson.toJson(qrCode(recepcao));
			} else if (caminho.equals(RUTA_RECEPCAO_EVENTO)) {
				RecepcaoEventoBean evento = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), RecepcaoEventoBean.class);
				resposta = gson.toJson(evento(evento));
			} else if (caminho.equals(RUTA_CONSULTA_CONTINGENCIA) || caminho.equals(RUTA_DEFINIR_CONTINGENCIA)) {
				resposta = gson.toJson(tipoEmissao(exchange.getRequestURI(), caminho.equals(RUTA_DEFINIR_CONTINGENCIA)));
			} else {
				status = 404;
				resposta = "{\"erro\":\"Caminho nao atendido: " + caminho + "\"}";
			}
		} catch (Exception e) {
			status = 400;
			resposta = "{\"erro\":\"" + String.valueOf(e.getMessage()).replace("\"", "'") + "\"}";
		}
		try {
			byte[] corpo = resposta.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(status, corpo.length);
			OutputStream out = exchange.getResponseBody();
			out.write(corpo);
			out.close();
		} catch (Exception e) {
			exchange.close();
		}
	}

	/**
	 * Checks the BPe; when emitir, an approved BPe is authorized and kept, so the same key comes
	 * back as a duplicate.
	 */
	private synchronized BpeResultMsgRecepcao recepcao(RecepcaoBean recepcao, boolean emitir) throws Exception {
		TBPe tbpe = recepcao.getTbpe();
		TBPe.InfBPe.Ide ide = tbpe.getInfBPe().getIde();
		if (ide.getCBP() == null) {
			ide.setCBP(String.format("%08d", random.nextInt(100000000)));
		}
		String chave = recepcao.getForcarChaveBPe() && recepcao.getChBPe() != null ? recepcao.getChBPe() : chave(tbpe);
		String dhRecbto = dataBPe(new Date());

		String[] rejeicao = rejeicao(tbpe, chave, emitir);
		boolean substituicao = "3".equals(ide.getTpBPe());
		String cStat = rejeicao != null ? rejeicao[0] : substituicao ? "102" : "100";
		String xMotivo = rejeicao != null ? rejeicao[1] : substituicao ? "Substituicao de BP-e homologada" : "Autorizado o uso do BP-e";

		TProtBPe.InfProt infProt = new TProtBPe.InfProt();
		infProt.setTpAmb(ide.getTpAmb());
		infProt.setVerAplic(VERSAO_APLICACAO);
		infProt.setChBPe(chave);
		infProt.setDhRecbto(dhRecbto);
		infProt.setCStat(cStat);
		infProt.setXMotivo(xMotivo);
		if (rejeicao == null && emitir) {
			infProt.setNProt(String.valueOf(protocolo.incrementAndGet()));
			autorizados.put(chave, parse(tbpe.getInfBPe().getInfPassagem().getDhEmb()));
		}
		infProt.setId("BPe" + (infProt.getNProt() == null ? chave : infProt.getNProt()));
		TProtBPe protBPe = new TProtBPe();
		protBPe.setVersao(tbpe.getInfBPe().getVersao());
		protBPe.setInfProt(infProt);

		TRetBPe retBPe = new TRetBPe();
		retBPe.setVersao(tbpe.getInfBPe().getVersao());
		retBPe.setTpAmb(ide.getTpAmb());
		retBPe.setCUF(ide.getCUF());
		retBPe.setVerAplic(VERSAO_APLICACAO);
		retBPe.setCStat(cStat);
		retBPe.setXMotivo(xMotivo);
		retBPe.setProtBPe(protBPe);

		BpeResultMsgRecepcao resultado = new BpeResultMsgRecepcao();
		resultado.settRetBPe(retBPe);
		resultado.setCBP(ide.getCBP());
		resultado.setQrCode(qrCode(chave, ide.getTpAmb()));
		resultado.setUrlConsulta(getUrl() + "/BPeRS/consulta");
		resultado.setOutrosTributos(tbpe.getInfBPe().getInfAdic() == null ? null : tbpe.getInfBPe().getInfAdic().getInfCpl());
		resultado.setDesconto(tbpe.getInfBPe().getInfValorBPe().getVDesconto());
		resultado.setDhValidade(tbpe.getInfBPe().getInfPassagem().getDhValidade());
		resultado.setDhEmb(tbpe.getInfBPe().getInfPassagem().getDhEmb());
		resultado.setXmlEnvio(xml(tbpe, TBPe.class));
		resultado.setXmlResposta(xml(retBPe, TRetBPe.class));
		return resultado;
	}

	/**
	 * The authority's checks, in its order; null when the BPe passes them all.
	 */
	private String[] rejeicao(TBPe tbpe, String chave, boolean emitir) {
		TBPe.InfBPe infBPe = tbpe.getInfBPe();
		if (!CnpjUtil.validar(infBPe.getEmit().getCNPJ())) {
			return new String[] { "207", "Rejeicao: CNPJ do emitente invalido" };
		}
		if (parse(infBPe.getInfPassagem().getDhEmb()).before(parse(infBPe.getIde().getDhEmi()))) {
			return new String[] { "254", "Rejeicao: Data-hora do embarque deve ser maior ou igual data de emissao" };
		}
		BigDecimal componentes = BigDecimal.ZERO;
		for (TBPe.InfBPe.InfValorBPe.Comp comp : infBPe.getInfValorBPe().getComp()) {
			componentes = componentes.add(new BigDecimal(comp.getVComp()));
		}
		if (componentes.compareTo(new BigDecimal(infBPe.getInfValorBPe().getVBP())) != 0) {
			return new String[] { "436", "Rejeicao: Valor da soma dos componentes nao corresponde ao valor total do bilhete" };
		}
		BigDecimal pagamentos = BigDecimal.ZERO;
		for (TBPe.InfBPe.Pag pag : infBPe.getPag()) {
			pagamentos = pagamentos.add(new BigDecimal(pag.getVPag()));
		}
		BigDecimal troco = infBPe.getInfValorBPe().getVTroco() == null ? BigDecimal.ZERO : new BigDecimal(infBPe.getInfValorBPe().getVTroco());
		if (pagamentos.compareTo(new BigDecimal(infBPe.getInfValorBPe().getVPgto()).add(troco)) != 0) {
			return new String[] { "438", "Rejeicao: BP-e com somatorio dos pagamentos diferente do total pago" };
		}
		if (emitir && autorizados.containsKey(chave)) {
			return new String[] { "539", "Rejeicao: Duplicidade de BP-e" };
		}
		return null;
	}

	private synchronized BpeResultQRCode qrCode(RecepcaoBean recepcao) {
		TBPe.InfBPe.Ide ide = recepcao.getTbpe().getInfBPe().getIde();
		if (ide.getCBP() == null) {
			ide.setCBP(String.format("%08d", random.nextInt(100000000)));
		}
		String chave = chave(recepcao.getTbpe());
		return new BpeResultQRCode(ide.getCBP(), qrCode(chave, ide.getTpAmb()), chave);
	}

	/**
	 * Registers the event on a BPe authorized here (135); a cancellation after boarding is refused
	 * (220), an unknown key too (217).
	 */
	private synchronized BpeResultMsgRecepcaoEvento evento(RecepcaoEventoBean eventoBean) throws Exception {
		TEvento.InfEvento infEvento = eventoBean.getTEvento().getInfEvento();
		String cStat;
		String xMotivo;
		Date embarque = autorizados.get(infEvento.getChBPe());
		if (embarque == null) {
			cStat = "217";
			xMotivo = "Rejeicao: BP-e nao consta na base de dados da SEFAZ";
		} else if ("110111".equals(infEvento.getTpEvento()) && embarque.before(new Date())) {
			cStat = "220";
			xMotivo = "Rejeicao: Vedado cancelamento de BP-e com data/hora de embarque menor que data/hora atual";
		} else {
			cStat = "135";
			xMotivo = "Evento registrado e vinculado a BP-e";
		}

		TRetEvento.InfEvento ret = new TRetEvento.InfEvento();
		ret.setTpAmb(infEvento.getTpAmb());
		ret.setVerAplic(VERSAO_APLICACAO);
		ret.setCOrgao(infEvento.getCOrgao());
		ret.setCStat(cStat);
		ret.setXMotivo(xMotivo);
		ret.setChBPe(infEvento.getChBPe());
		ret.setTpEvento(infEvento.getTpEvento());
		ret.setXEvento(infEvento.getDetEvento() == null ? null : infEvento.getDetEvento().getDescEvento());
		ret.setNSeqEvento(infEvento.getNSeqEvento());
		ret.setDhRegEvento(dataBPe(new Date()));
		if ("135".equals(cStat)) {
			ret.setNProt(String.valueOf(protocolo.incrementAndGet()));
		}
		ret.setId(infEvento.getId());
		TRetEvento retEvento = new TRetEvento();
		retEvento.setVersao(eventoBean.getTEvento().getVersao());
		retEvento.setInfEvento(ret);

		BpeResultMsgRecepcaoEvento resultado = new BpeResultMsgRecepcaoEvento();
		resultado.setRetEventoBPe(retEvento);
		resultado.setXmlEnvio(xml(new JAXBElement<TEvento>(new QName(NAMESPACE, "eventoBPe"), TEvento.class, eventoBean.getTEvento()), TEvento.class));
		resultado.setXmlResposta(xml(new JAXBElement<TRetEvento>(new QName(NAMESPACE, "retEventoBPe"), TRetEvento.class, retEvento), TRetEvento.class));
		return resultado;
	}

	/**
	 * The emission type of the company in the state and environment (1 until set); definir sets it
	 * to the tpEmis asked.
	 */
	private synchronized ResultadoConsultaContingenciaBPe tipoEmissao(URI uri, boolean definir) {
		Map<String, String> parametros = new LinkedHashMap<String, String>();
		for (String par : uri.getQuery().split("&")) {
			String[] nomeValor = par.split("=", 2);
			parametros.put(nomeValor[0], nomeValor.length > 1 ? nomeValor[1] : null);
		}
		String chave = parametros.get("uf") + "|" + parametros.get("ambiente") + "|" + parametros.get("cnpj");
		if (definir) {
			tiposEmissao.put(chave, Integer.valueOf(parametros.get("tpEmis")));
		}
		ResultadoConsultaContingenciaBPe resultado = new ResultadoConsultaContingenciaBPe();
		resultado.setTpEmis(tiposEmissao.containsKey(chave) ? tiposEmissao.get(chave) : 1);
		return resultado;
	}

	/**
	 * The access key the authority gives the BPe: state, year and month, CNPJ, model, series,
	 * number, emission type, code and the module 11 check digit.
	 */
	private String chave(TBPe tbpe) {
		TBPe.InfBPe.Ide ide = tbpe.getInfBPe().getIde();
		String semDigito = String.format("%2s", ide.getCUF()).replace(' ', '0') + ide.getDhEmi().substring(2, 4) + ide.getDhEmi().substring(5, 7)
				+ String.format("%14s", tbpe.getInfBPe().getEmit().getCNPJ()).replace(' ', '0') + ide.getMod()
				+ String.format("%3s", ide.getSerie()).replace(' ', '0') + String.format("%9s", ide.getNBP()).replace(' ', '0') + ide.getTpEmis()
				+ String.format("%8s", ide.getCBP()).replace(' ', '0');
		int soma = 0;
		int peso = 2;
		for (int i = semDigito.length() - 1; i >= 0; i--) {
			soma += (semDigito.charAt(i) - '0') * peso;
			peso = peso == 9 ? 2 : peso + 1;
		}
		int resto = soma % 11;
		return semDigito + (resto < 2 ? 0 : 11 - resto);
	}

	private String qrCode(String chave, String tpAmb) {
		return getUrl() + "/BPeRS/qrCode?chBPe=" + chave + "&tpAmb=" + tpAmb;
	}

	private static Date parse(String dataBPe) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(dataBPe);
		} catch (Exception e) {
			throw new IllegalArgumentException("Data invalida: " + dataBPe);
		}
	}

	private static String dataBPe(Date data) {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(data);
	}

	private static String xml(Object objeto, Class<?> classe) throws Exception {
		Marshaller marshaller = JAXBContext.newInstance(classe).createMarshaller();
		StringWriter xml = new StringWriter();
		marshaller.marshal(objeto, xml);
		return xml.toString();
	}

	/**
	 * Argument: the port. Runs until the process is stopped; the constant BPE_URL names the
	 * address it prints.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("uso: ServidorBPeSimulado <porta>");
			System.exit(2);
		}
		ServidorBPeSimulado simulador = publicar(Integer.parseInt(args[0]));
		System.out.println("Servidor BPe simulado em " + simulador.getUrl());
	}
}
