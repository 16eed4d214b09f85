/*
 * Builds the records of a Bradesco 400-column remittance file. A Header record is filled from a
 * CabecalhoRemessaBradesco, one TransacaoTitulo record is filled per DetalheObrigatorioBradesco,
 * and a Trailler record is filled from a RodapeRemessa. Each record is created by name through
 * getFlatFile(), its fields are set one by one (most of them sized through FormataUtil), and it is
 * appended with addRecord once filled. The three read methods and the two inner-record factories
 * throw UnsupportedOperationException, so an instance can only write a remittance.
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
import com.lanbemex.ventaboletos.blocos.bradesco.CabecalhoRemessaBradesco;
import com.lanbemex.ventaboletos.blocos.bradesco.DetalheObrigatorioBradesco;
import com.lanbemex.ventaboletos.enuns.BancoLayout;
import com.lanbemex.ventaboletos.utils.FormataUtil;

import java.util.Collection;
import java.util.List;

import org.jrimum.texgit.Record;

/**
 * Esta classe gera arquivo de remessa de acordo com o layout do BRADESCO 400.
 * 
 */
public class BradescoFlatFile extends AbstractFlatFile implements RemessaInterface {

	/**
	 * Construtor Padrão.
	 */
	public BradescoFlatFile() {
		// Hands BRADESCO_400_Envio to the superclass. The record names passed to createRecord
		// below ("Header", "TransacaoTitulo", "Trailler") are requested from the flat file
		// returned by getFlatFile().
		super(BancoLayout.BRADESCO_400_Envio);

	}

	/**
	 * The argument must be a CabecalhoRemessaBradesco. Company code and both sequence numbers are
	 * converted with toString(), so a null in any of them throws NullPointerException before the
	 * header is appended.
	 */
	protected void createHeader(CabecalhoRemessa cabecalhoRemessaParam) {
		Record header = getFlatFile().createRecord("Header");

		CabecalhoRemessaBradesco cabecalhoRemessa = (CabecalhoRemessaBradesco) cabecalhoRemessaParam;

		// The company code may be any object; only its toString() text is sized to 20 positions.
		header.setValue("CodigoDaEmpresa", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.getCodigoEmpresa()
				.toString(), 20));
		header.setValue("NomeDaEmpresa", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.getNomeEmpresa(), 30));
		// The ddMMyy pattern gives six characters in day, month, two-digit-year order. The string
		// "000000" is passed alongside it as a second argument.
		header.setValue("DataGravacaoArquivo", FormataUtil.formataDataToString(cabecalhoRemessa.getDataGravacao(),
				"000000", "ddMMyy"));
		header.setValue("NumeroSequencialRemessa", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa
				.getNumeroSequencialRemessa().toString(), 7));
		header.setValue("NumeroSequencialRegistro", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa
				.getNumeroSequencialRegistro().toString(), 6));

		// The record joins the file only after every field is set, so an exception above leaves
		// nothing half-written in the file.
		getFlatFile().addRecord(header);
	}

	/**
	 * Fills one title record from a DetalheObrigatorioBradesco; any other DetalheObrigatorio
	 * subtype fails at the cast with ClassCastException. Values are set in layout order. Then
	 * optional inner records are attached, and only then is the record appended.
	 */
	protected void createTransacaoTitulos(DetalheObrigatorio tituloParam) {
		Record transacaoTitulos = getFlatFile().createRecord("TransacaoTitulo");

		DetalheObrigatorioBradesco titulo = (DetalheObrigatorioBradesco) tituloParam;

		// The five debit-account fields never come from the title. Each is a single blank sized to
		// its width: 5, 1, 5, 7 and 1 positions.
		transacaoTitulos.setValue("AgenciaDebito", FormataUtil.formatarValorPorTamanho(" ", 5));
		transacaoTitulos.setValue("DigitoAgenciaDebito", FormataUtil.formatarValorPorTamanho(" ", 1));
		transacaoTitulos.setValue("RazaoContaCorrente", FormataUtil.formatarValorPorTamanho(" ", 5));
		transacaoTitulos.setValue("ContaCorrente", FormataUtil.formatarValorPorTamanho(" ", 7));
		transacaoTitulos.setValue("DigitoContaCorrrente", FormataUtil.formatarValorPorTamanho(" ", 1));
		transacaoTitulos.setValue("Carteira", FormataUtil.formatarValorPorTamanho(titulo.getCarteira(), 3));
		transacaoTitulos.setValue("Agencia", FormataUtil.formatarValorPorTamanho(titulo.getAgencia(), 5));
		transacaoTitulos.setValue("Contacorrente", FormataUtil.formatarValorPorTamanho(titulo.getContacorrente(), 7));
		transacaoTitulos.setValue("DvConta", FormataUtil.formatarValorPorTamanho(titulo.getDvConta(), 1));
		transacaoTitulos.setValue("NumeroControleDoParticipante", FormataUtil.formatarValorPorTamanho(titulo
				.getNumeroControleDoParticipante(), 25));
		// Constants, not title data: "0" sized to 3 here and to 10 for DescontoBonificacaoDia, and
		// empty strings sized to 15 and 2 for the two fields that follow it.
		transacaoTitulos.setValue("BancoCamaraCompensacao", FormataUtil.formatarValorPorTamanho("0", 3));
		// The fine flag and percentage go in as returned by the title, without FormataUtil. The
		// same holds for Valor, ValorAtraso, ValorDesconto, ValorIOF and ValorAbatimentoConcedido,
		// so their rendering is left to the record.
		transacaoTitulos.setValue("Multa", titulo.existeMulta());
		transacaoTitulos.setValue("PercentualMulta", titulo.getPercentualMulta());
		transacaoTitulos.setValue("NossoNumeroComDigito", FormataUtil.formatarValorPorTamanho(titulo
				.getNossoNumeroComDigito(), 12));
		transacaoTitulos.setValue("DescontoBonificacaoDia", FormataUtil.formatarValorPorTamanho("0", 10));
		transacaoTitulos.setValue("DadosIgnorados2", FormataUtil.formatarValorPorTamanho("", 15));
		transacaoTitulos.setValue("QtdPagamento", FormataUtil.formatarValorPorTamanho("", 2));
		transacaoTitulos.setValue("NumeroDoDocumento", FormataUtil.formatarValorPorTamanho(titulo
				.getNumeroDoDocumento(), 10));
		transacaoTitulos.setValue("Vencimento", FormataUtil.formataDataToString(titulo.getVencimento(), "000000",
				"ddMMyy"));
		transacaoTitulos.setValue("Valor", titulo.getValor());
		transacaoTitulos.setValue("EspecieDeTitulo", FormataUtil
				.formatarValorPorTamanho(titulo.getEspecieDeTitulo(), 2));
		transacaoTitulos.setValue("Emissao", FormataUtil.formataDataToString(titulo.getEmissao(), "000000", "ddMMyy"));
		transacaoTitulos.setValue("Instrucao1", FormataUtil.formatarValorPorTamanho(titulo.getInstrucao1(), 2));
		transacaoTitulos.setValue("Instrucao2", FormataUtil.formatarValorPorTamanho(titulo.getInstrucao2(), 2));
		transacaoTitulos.setValue("ValorAtraso", titulo.getValorAtraso());
		transacaoTitulos.setValue("DataLimiteDesconto", FormataUtil.formataDataToString(titulo.getDataLimiteDesconto(),
				"000000", "ddMMyy"));
		transacaoTitulos.setValue("ValorDesconto", titulo.getValorDesconto());
		transacaoTitulos.setValue("ValorIOF", titulo.getValorIOF());
		transacaoTitulos.setValue("ValorAbatimentoConcedido", titulo.getValorAbatimentoConcedido());
		// getTipoInscricaoPagador() is converted with toString(), so a null payer type throws
		// NullPointerException here.
		transacaoTitulos.setValue("TipoInscricaoPagador", FormataUtil.formatarValorPorTamanho(titulo
				.getTipoInscricaoPagador().toString(), 2));
		transacaoTitulos.setValue("NumeroInscricaoPagador", FormataUtil.formatarValorPorTamanho(titulo
				.getNumeroInscricaoPagador(), 14));
		transacaoTitulos.setValue("NomePagador", FormataUtil.formatarValorPorTamanho(titulo.getNomePagador(), 40));
		transacaoTitulos.setValue("EnderecoCompletoPagador", FormataUtil.formatarValorPorTamanho(titulo
				.getEnderecoCompletoPagador(), 40));
		transacaoTitulos.setValue("Mensagem1", FormataUtil.formatarValorPorTamanho(titulo.getMensagem1(), 12));
		// The postal code is carried as two parts sized 5 and 3. Both are converted with
		// toString(), so neither part may be null.
		transacaoTitulos.setValue("CEP_Prefixo", FormataUtil.formatarValorPorTamanho(titulo.getCEP_Prefixo().toString(),
				5));
		transacaoTitulos.setValue("CEP_Sufixo", FormataUtil.formatarValorPorTamanho(titulo.getCEP_Sufixo().toString(),
				3));
		transacaoTitulos.setValue("Sacador_Avalista_Mensagem2", FormataUtil.formatarValorPorTamanho(titulo
				.getSacador_Avalista_Mensagem2(), 60));
		transacaoTitulos.setValue("NumeroSequencialRegistro", FormataUtil.formatarValorPorTamanho(titulo
				.getNumeroSequencialRegistro().toString(), 6));

		// In this class createDadosBoletos always throws UnsupportedOperationException. A non-null
		// DadosBoleto therefore reaches the empty catch, and no inner record is attached. An
		// overriding subclass that returns a Record would get it attached here.
		DadosBoleto dadosBoleto = titulo.getDadosBoleto();
		try {
			// Se implementado e não for nulo, adiciona registro dos dados de
			// boleto,
			// caso contrário não.
			if (dadosBoleto != null)
				transacaoTitulos.addInnerRecord(createDadosBoletos(dadosBoleto));
		} catch (UnsupportedOperationException e) {
			// Não implementado
		}

		// The same pattern applies to the credit split: a null value skips the call. With this
		// class's createRateioDeCredito, a non-null value ends in the catch without an inner
		// record.
		RateioDeCredito rateioDeCredito = titulo.getRateioDeCredito();
		try {
			// Se implementado e não for nulo, adiciona registro dos dados de
			// rateio de crédito,
			// caso contrário não.
			if (rateioDeCredito != null)
				transacaoTitulos.addInnerRecord(createRateioDeCredito(rateioDeCredito));
		} catch (UnsupportedOperationException e) {
			// Não implementado
		}

		// Appended last, so any inner record added above is already attached to it.
		getFlatFile().addRecord(transacaoTitulos);
	}

	/**
	 * Always throws. createTransacaoTitulos catches the exception, so title records simply go
	 * without this inner record.
	 */
	protected Record createDadosBoletos(DadosBoleto titulo) {
		throw new UnsupportedOperationException("Não necessário...");
	}

	protected Record createRateioDeCredito(RateioDeCredito titulo) {
		throw new UnsupportedOperationException("Não necessário...");
	}

	/**
	 * Only the sequence number is set in the trailer. It is converted with toString(), so a null
	 * number throws NullPointerException before the record is appended.
	 */
	protected void createTrailler(RodapeRemessa trailler) {

		Record trailer = getFlatFile().createRecord("Trailler");

		trailer.setValue("NumeroSequencialRegistro", FormataUtil.formatarValorPorTamanho(trailler
				.getNumeroSequencialRegistro().toString(), 6));

		getFlatFile().addRecord(trailer);
	}

	/**
	 * This class only writes remittances. The three read methods always throw
	 * UnsupportedOperationException instead of returning a header, title list or trailer.
	 */
	protected CabecalhoRetorno readHeader(Record header) {
		throw new UnsupportedOperationException("Somente classe de Retorno.");

	}

	protected List<DetalheRetorno> readTransacaoTitulos(Collection<Record> registrosDeTransacoes) {
		throw new UnsupportedOperationException("Somente classe de Retorno.");

	}

	protected RodapeRetorno readTrailler(Record trailler) {
		throw new UnsupportedOperationException("Somente classe de Retorno.");

	}

}
