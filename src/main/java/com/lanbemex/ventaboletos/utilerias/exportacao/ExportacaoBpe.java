/*
 * Turns an ExportacaoBPEVo into the text of one file, held in memory and returned as a String;
 * nothing is written to disk here. gerarArquivoBPE writes the header, walks each ExportacaoBPEBase
 * in list order and asks linhaBPE and linhaDPE for every record, counting lines as it goes, and
 * that count closes the file. Both line builders share formataCaracter, which turns null text into
 * an empty field, and formataValor, which prints amounts with two decimals. The service keeps no
 * state between calls: each call uses its own builders and date formats.
 */
package com.lanbemex.ventaboletos.utilerias.exportacao;

import com.lanbemex.ventaboletos.utilerias.exportacao.bpe.ExportacaoBPEBase;
import com.lanbemex.ventaboletos.utilerias.exportacao.bpe.ExportacaoBPETipoBPE;
import com.lanbemex.ventaboletos.utilerias.exportacao.bpe.ExportacaoBPETipoDPE;
import com.lanbemex.ventaboletos.utilerias.exportacao.bpe.ExportacaoBPEVo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.stereotype.Service;

/**
 * Builds the pipe-separated BPe fiscal export: a CAB header, then for each BPe its BPE record
 * followed by its DPE records, and a TRA trailer with the number of records, header and trailer
 * included. Every record ends with CRLF, with no separator after the last field, as the other
 * fiscal exports (ExportacaoFiscal).
 */
@Service("exportacaoBpe")
public class ExportacaoBpe {

	private static String VAZIO = "";
	private static String SEPARADOR = "|";

	/**
	 * Returns the file text, or null when the period has no BPe to export.
	 */
	public String gerarArquivoBPE(Date dataInicial, Date dataFinal, String nomeArquivo, String nomeEmpresa,
			ExportacaoBPEVo registro) {

		// A VO whose bases hold no BPE or DPE records still passes this check and yields only CAB
		// and TRA, with a count of 2.
		if (registro == null || registro.getListaRegistroBaseBPE().isEmpty()) {
			return null;
		}

		StringBuilder arquivo = new StringBuilder();
		// Starts at 1 because the CAB line already counts.
		int linhas = 1;

		StringBuilder sb = new StringBuilder();
		sb.append("CAB").append(SEPARADOR);
		// The first date in the header is the day the file is generated, in the JVM's default time
		// zone, not a date from the period.
		sb.append(new SimpleDateFormat("yyyyMMdd").format(new Date())).append(SEPARADOR);
		sb.append(formataCaracter(nomeEmpresa)).append(SEPARADOR);
		sb.append(new SimpleDateFormat("yyyyMMdd").format(dataInicial)).append(SEPARADOR);
		sb.append(new SimpleDateFormat("yyyyMMdd").format(dataFinal)).append(SEPARADOR);
		sb.append(formataCaracter(nomeArquivo));
		arquivo.append(sb).append("\r\n");

		// Each base writes all its BPE lines before its DPE lines. For example, two bases with one
		// BPE and two DPE each give CAB, BPE, DPE, DPE, BPE, DPE, DPE, and linhas reaches 7 before
		// the trailer.
		for (ExportacaoBPEBase base : registro.getListaRegistroBaseBPE()) {
			for (ExportacaoBPETipoBPE bpe : base.getListaRegistroBPE()) {
				arquivo.append(linhaBPE(bpe)).append("\r\n");
				linhas++;
			}
			for (ExportacaoBPETipoDPE dpe : base.getListaRegistroDPE()) {
				arquivo.append(linhaDPE(dpe)).append("\r\n");
				linhas++;
			}
		}

		// Counts the TRA line itself; in the example above the trailer reads TRA|8.
		linhas++;
		arquivo.append("TRA").append(SEPARADOR).append(linhas).append("\r\n");

		return arquivo.toString();
	}

	/**
	 * The tag is followed by 22 fields in a fixed order that a reader splits by position, so
	 * adding or moving one field shifts every field after it.
	 */
	private String linhaBPE(ExportacaoBPETipoBPE bpe) {
		StringBuilder sb = new StringBuilder();
		sb.append("BPE").append(SEPARADOR);
		sb.append(formataCaracter(bpe.getEstabelecimento())).append(SEPARADOR);
		sb.append(formataCaracter(bpe.getChaveEletronica())).append(SEPARADOR);
		sb.append(formataCaracter(bpe.getSerie())).append(SEPARADOR);
		sb.append(formataCaracter(bpe.getNumero())).append(SEPARADOR);
		sb.append(formataCaracter(bpe.getDataEmissao())).append(SEPARADOR);
		sb.append(formataCaracter(bpe.getSituacaoDoc())).append(SEPARADOR);
		sb.append(formataCaracter(bpe.getDataPrestacao())).append(SEPARADOR);
		sb.append(formataValor(bpe.getValorBruto())).append(SEPARADOR);
		sb.append(formataValor(bpe.getValorDesconto())).append(SEPARADOR);
		sb.append(formataCaracter(bpe.getUFOrigem())).append(SEPARADOR);
		sb.append(formataCaracter(bpe.getMunicipioOrigem())).append(SEPARADOR);
		sb.append(formataCaracter(bpe.getUFDestino())).append(SEPARADOR);
		sb.append(formataCaracter(bpe.getMunicipioDestino())).append(SEPARADOR);
		sb.append(formataCaracter(bpe.getCstCofins())).append(SEPARADOR);
		sb.append(formataValor(bpe.getReceitaTriCofins())).append(SEPARADOR);
		sb.append(formataCaracter(bpe.getCstPis())).append(SEPARADOR);
		sb.append(formataValor(bpe.getReceitaTributavelPis())).append(SEPARADOR);
		sb.append(formataCaracter(bpe.getTipoBPe())).append(SEPARADOR);
		sb.append(formataCaracter(bpe.getChaveEletronicaReferencia())).append(SEPARADOR);
		sb.append(formataCaracter(bpe.getCodigoContabil())).append(SEPARADOR);
		sb.append(formataCaracter(bpe.getIndContribuicaoPrevidenciaria())).append(SEPARADOR);
		sb.append(formataCaracter(bpe.getTpDesconto()));
		return sb.toString();
	}

	/**
	 * Nine fields follow the tag, and every amount goes through formataValor.
	 */
	private String linhaDPE(ExportacaoBPETipoDPE dpe) {
		StringBuilder sb = new StringBuilder();
		sb.append("DPE").append(SEPARADOR);
		sb.append(formataValor(dpe.getValor())).append(SEPARADOR);
		sb.append(formataCaracter(dpe.getCfop())).append(SEPARADOR);
		sb.append(formataCaracter(dpe.getCstb())).append(SEPARADOR);
		sb.append(formataCaracter(dpe.getCsosnb())).append(SEPARADOR);
		sb.append(formataValor(dpe.getBaseCalculoICMS())).append(SEPARADOR);
		sb.append(formataValor(dpe.getAliquotaICMS())).append(SEPARADOR);
		sb.append(formataValor(dpe.getIcms())).append(SEPARADOR);
		sb.append(formataValor(dpe.getIsentas())).append(SEPARADOR);
		sb.append(formataValor(dpe.getOutras()));
		return sb.toString();
	}

	private String formataCaracter(String valor) {
		if (valor == null) {
			return VAZIO;
		}
		return valor;
	}

	/**
	 * Null gives "0" with no decimals, unlike every other value. Rounding is half-even at two
	 * places: 12.345 becomes 12.34, 12.355 becomes 12.36, and 5 becomes 5.00.
	 */
	private String formataValor(BigDecimal valor) {
		if (valor == null) {
			return "0";
		}
		return valor.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString();
	}
}
