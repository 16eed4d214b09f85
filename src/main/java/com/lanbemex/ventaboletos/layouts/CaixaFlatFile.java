/*
 * Builds the records of a CAIXA 400-column remittance file through the same create-and-append
 * pattern used elsewhere: a Header from a CabecalhoRemessaCaixa, one TransacaoTitulo per
 * DetalheObrigatorioCaixa, and a Trailler, each filled field by field and appended with addRecord.
 * Two static counters run alongside. The header and each title add one to a record count, and each
 * title's value is added to a running BigDecimal total. The constructor resets both counters. The
 * read methods and the inner-record factories always throw UnsupportedOperationException.
 */
package com.lanbemex.ventaboletos.layouts;

import com.lanbemex.ventaboletos.blocos.CabecalhoRemessa;
import com.lanbemex.ventaboletos.blocos.CabecalhoRetorno;
import com.lanbemex.ventaboletos.blocos.DadosBoleto;
import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;
import com.lanbemex.ventaboletos.blocos.DetalheRetorno;
import com.lanbemex.ventaboletos.blocos.RateioDeCredito;
import com.lanbemex.ventaboletos.blocos.RodapeRemessa;
import com.lanbemex.ventaboletos.blocos.RodapeRetorno;
import com.lanbemex.ventaboletos.blocos.caixa.CabecalhoRemessaCaixa;
import com.lanbemex.ventaboletos.blocos.caixa.DetalheObrigatorioCaixa;
import com.lanbemex.ventaboletos.enuns.BancoLayout;
import com.lanbemex.ventaboletos.utils.FormataUtil;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

import org.jrimum.texgit.Record;

/**
 * Esta classe gera arquivo de remessa de acordo com o layout do CAIXA 400 via
 * biblioteca TexGit.
 * 
 * As classes de retorno não são imprementadas.
 * 
 * 
 */
public class CaixaFlatFile extends AbstractFlatFile implements
		RemessaInterface {

	/**
	 * Static, so both counters are shared by every CaixaFlatFile instance rather than held per
	 * object.
	 */
	private static BigDecimal valorTotal = BigDecimal.ZERO;
	private static Integer quantidadeRegistro = 0;

	/**
	 * Construtor Padrão.
	 */
	public CaixaFlatFile() {
		// Each construction sets both shared counters back to zero, whichever instance made the
		// earlier counts.
		super(BancoLayout.CAIXA_400_Envio);
		valorTotal = BigDecimal.ZERO;
		quantidadeRegistro = 0;
	}

	@Override
	protected void createHeader(CabecalhoRemessa cabecalhoRemessaParam) {
		Record header = getFlatFile().createRecord("Header");

		// The argument must be a CabecalhoRemessaCaixa. getNumeroSequencialRemessa() is converted
		// with toString(), so it must not be null.
		CabecalhoRemessaCaixa cabecalhoRemessa = (CabecalhoRemessaCaixa) cabecalhoRemessaParam;

		header.setValue("AgenciaBeneficiario", FormataUtil
				.formatarValorPorTamanho(cabecalhoRemessa
						.getAgenciaBeneficiario(), 4));
		header.setValue("NomeEmpresa", FormataUtil.formatarValorPorTamanho(
				cabecalhoRemessa.getNomeEmpresa(), 30));
		header.setValue("Beneficiario", FormataUtil.formatarValorPorTamanho(
				cabecalhoRemessa.getCodigoEmpresa(), 7));
		header.setValue("versaoLayout", FormataUtil.formatarValorPorTamanho(
				cabecalhoRemessa.getVersaoLayout(), 3));
		header.setValue("DataGravacao", FormataUtil.formataDataToString(
				cabecalhoRemessa.getDataGravacao(), "000000", "ddMMyy"));
		header.setValue("NumeroSequencialRemessa", FormataUtil
				.formatarValorPorTamanho(cabecalhoRemessa
						.getNumeroSequencialRemessa().toString(), 7));

		// The header counts as one record, so after a header and three titles quantidadeRegistro
		// is 4.
		quantidadeRegistro++;

		getFlatFile().addRecord(header);

	}

	@Override
	protected void createTransacaoTitulos(DetalheObrigatorio tituloParam) {
		Record transacaoTitulos = getFlatFile().createRecord("TransacaoTitulo");

		DetalheObrigatorioCaixa titulo = (DetalheObrigatorioCaixa) tituloParam;

		// Inscription number, payer document, postal code and sequence number are converted with
		// toString(), so a null in any of them throws NullPointerException.
		transacaoTitulos.setValue("NumeroInscricao", FormataUtil
				.formatarValorPorTamanho(titulo.getNumeroInscricao()
						.toString(), 14));
		transacaoTitulos.setValue("NossoNumero", FormataUtil
				.formatarValorPorTamanho(titulo.getNossoNumero(), 8));
		// The interest date takes the title's due date, as do Vencimento and DataMulta below. The
		// title has no separate date for them.
		transacaoTitulos.setValue("DataJuros", FormataUtil
				.formataDataToString(titulo.getVencimento(), "000000", "ddMMyy"));
		transacaoTitulos.setValue("NumeroDoDocumento", FormataUtil
				.formatarValorPorTamanho(titulo.getNumeroDoDocumento(), 10));
		transacaoTitulos.setValue("Vencimento", FormataUtil
				.formataDataToString(titulo.getVencimento(), "000000", "ddMMyy"));
		transacaoTitulos.setValue("ValorTitulo", titulo.getValor());
		transacaoTitulos.setValue("DataEmissao", FormataUtil
				.formataDataToString(titulo.getEmissao(), "000000", "ddMMyy"));
		transacaoTitulos.setValue("ValorJuros", titulo.getValorAtraso());
		transacaoTitulos.setValue("DataDesconto", FormataUtil
				.formataDataToString(titulo.getDataLimiteDesconto(), "000000",
						"ddMMyy"));
		transacaoTitulos.setValue("ValorDesconto", titulo.getValorDesconto());
		transacaoTitulos.setValue("ValorIOF", titulo.getValorIOF());
		transacaoTitulos.setValue("ValorAbatimento", titulo
				.getValorAbatimentoConcedido());
		// The collecting-branch field never comes from the title; it is an empty string sized to
		// 6.
		transacaoTitulos.setValue("AgenciaCobradora", FormataUtil
				.formatarValorPorTamanho("", 6));
		transacaoTitulos.setValue("TipoSacado", FormataUtil
				.formatarValorPorTamanho(titulo.getTipoInscricaoPagador()
						.toString(), 2));
		transacaoTitulos.setValue("DocumentoSacado", FormataUtil
				.formatarValorPorTamanho(titulo.getNumeroInscricaoSacado()
						.toString(), 14));
		transacaoTitulos.setValue("NomeSacado", FormataUtil
				.formatarValorPorTamanho(titulo.getNomeSacado(), 40));
		transacaoTitulos.setValue("EnderecoSacado", FormataUtil
				.formatarValorPorTamanho(titulo.getEnderecoSacado(), 40));
		transacaoTitulos.setValue("BairroSacado", FormataUtil
				.formatarValorPorTamanho(titulo.getBairroSacado(), 12));
		transacaoTitulos.setValue("CepSacado", FormataUtil
				.formatarValorPorTamanho(titulo.getCepSacado().toString(), 8));
		transacaoTitulos.setValue("CidadeSacado", FormataUtil
				.formatarValorPorTamanho(titulo.getCidade(), 15));
		transacaoTitulos.setValue("EstadoSacado", FormataUtil
				.formatarValorPorTamanho(titulo.getEstado(), 2));
		transacaoTitulos.setValue("DataMulta", FormataUtil
				.formataDataToString(titulo.getVencimento(), "000000", "ddMMyy"));
		transacaoTitulos.setValue("ValorMulta", titulo.getValorMulta());
		transacaoTitulos.setValue("SacadorAvalista", FormataUtil
				.formatarValorPorTamanho(titulo.getSacadorAvalista(), 30));
		transacaoTitulos.setValue("NumeroSequencialRegistro", FormataUtil
				.formatarValorPorTamanho(titulo.getNumeroSequencialRegistro()
						.toString(), 6));

		// The counters change only after every field is set, so a title that throws during filling
		// is neither counted nor totalled. BigDecimal.add throws NullPointerException on a null
		// value. Worked example: titles of 100.00 and 50.50 leave valorTotal at 150.50 and
		// quantidadeRegistro at 3 with the header.
		valorTotal = valorTotal.add(titulo.getValor());
		quantidadeRegistro++;

		getFlatFile().addRecord(transacaoTitulos);
	}

	/**
	 * Only the record sequence number is written, converted with toString(). The shared counters
	 * are not read here.
	 */
	protected void createTrailler(RodapeRemessa trailler) {
		Record trailer = getFlatFile().createRecord("Trailler");

		trailer.setValue("NumeroSequencialRegistro", FormataUtil
				.formatarValorPorTamanho(trailler
						.getNumeroSequencialRegistro().toString(), 6));

		getFlatFile().addRecord(trailer);
	}

	/**
	 * Remittance-only class: all three read methods throw UnsupportedOperationException.
	 */
	protected CabecalhoRetorno readHeader(Record header) {
		throw new UnsupportedOperationException("Somente classe de Retorno.");
	}

	protected List<DetalheRetorno> readTransacaoTitulos(
			Collection<Record> registrosDeTransacoes) {
		throw new UnsupportedOperationException("Somente classe de Retorno.");
	}

	protected RodapeRetorno readTrailler(Record trailler) {
		throw new UnsupportedOperationException("Somente classe de Retorno.");
	}

	/**
	 * Both inner-record factories always throw, and createTransacaoTitulos in this class never
	 * calls them.
	 */
	@Override
	protected Record createDadosBoletos(DadosBoleto titulo) {
		throw new UnsupportedOperationException("Não necessário...");
	}

	@Override
	protected Record createRateioDeCredito(RateioDeCredito titulo) {
		throw new UnsupportedOperationException("Não necessário...");
	}

}
