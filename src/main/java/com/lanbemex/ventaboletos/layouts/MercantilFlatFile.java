/*
 * Writes the Mercantil 400-position remittance layout with the same flow. Each create method takes
 * a texgit Record by name from getFlatFile(), fills it from a Mercantil-specific block and appends
 * it, so file order follows call order. Inputs are cast to CabecalhoRemessaMercantil and
 * DetalheObrigatorioMercantil, and other subtypes fail with ClassCastException. The header's
 * record date, Vencimento and Emissao are formatted with an explicit ddMMyy pattern. Every read
 * method throws, so this class only produces files.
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
import com.lanbemex.ventaboletos.blocos.mercantil.CabecalhoRemessaMercantil;
import com.lanbemex.ventaboletos.blocos.mercantil.DetalheObrigatorioMercantil;
import com.lanbemex.ventaboletos.enuns.BancoLayout;
import com.lanbemex.ventaboletos.utils.FormataUtil;

import java.util.Collection;
import java.util.List;

import org.jrimum.texgit.Record;

public class MercantilFlatFile extends AbstractFlatFile implements RemessaInterface{

	public MercantilFlatFile(){
		// Fixes the MERCANTIL_400_Envio layout, against which the record names and every field
		// name below are resolved.
		super(BancoLayout.MERCANTIL_400_Envio);
	}
	
	@Override
	protected void createHeader(CabecalhoRemessa cabecalhoRemessaParam) {
		
		Record header = getFlatFile().createRecord("Header");
		CabecalhoRemessaMercantil cabecalhoRemessa = (CabecalhoRemessaMercantil) cabecalhoRemessaParam;

		// Most values here are strings passed straight in; only the CNPJ and the two sequence
		// numbers call toString(), so those must be non-null or the header is never added.
		header.setValue("AgenciaOrigem", FormataUtil.formatarValorPorTamanho(
				cabecalhoRemessa.getAgenciaOrigem(), 4));
		header.setValue("Cliente", FormataUtil.formatarValorPorTamanho(
				cabecalhoRemessa.getCnpj().toString(), 15));
		header.setValue("NomeDaEmpresa", FormataUtil.formatarValorPorTamanho(
				cabecalhoRemessa.getNomeEmpresa(), 30));
		// The ddMMyy pattern yields six digits, matching the six-character "000000" passed
		// alongside it; Vencimento and Emissao in the detail use the same call.
		header.setValue("DataGravacaoArquivo", FormataUtil.formataDataToString(cabecalhoRemessa.getDataGravacao(), "000000", "ddMMyy"));
		header.setValue("NumeroSequencialRegistro", FormataUtil.formatarValorPorTamanho(
				cabecalhoRemessa.getNumeroSequencialRegistro().toString(), 5));
		header.setValue("NumeroSequencialRemessa", FormataUtil.formatarValorPorTamanho(
				cabecalhoRemessa.getNumeroSequencialRemessa().toString(), 6));
	
		getFlatFile().addRecord(header);
	
	}

	@Override
	protected void createTransacaoTitulos(DetalheObrigatorio tituloParam) {
		
		Record trasnsacao = getFlatFile().createRecord("TransacaoTitulo");
		
		// The cast happens before any field is written, so a detail of another type fails with
		// ClassCastException and no record is added.
		DetalheObrigatorioMercantil titulo = (DetalheObrigatorioMercantil) tituloParam;
		
		trasnsacao.setValue("AgenciaOrigem", FormataUtil.formatarValorPorTamanho(
				titulo.getAgenciaOrigem(), 5));
		
		trasnsacao.setValue("MultaPercentual", FormataUtil.formatarValorPorTamanho(
				titulo.getMultaPercentual(), 2));
		
		trasnsacao.setValue("CNPJ", FormataUtil.formatarValorPorTamanho(
				titulo.getCnpj().toString(), 15));
		
		trasnsacao.setValue("NumeroContrato", FormataUtil.formatarValorPorTamanho(
				titulo.getNumeroContrato(), 9));
		
		trasnsacao.setValue("NumeroControleDoParticipante", FormataUtil.formatarValorPorTamanho(
				titulo.getNumeroControleDoParticipante(), 25));
		
		// Filler1 is built from "0" rather than a space, and DadosIgnorados2 from an empty string,
		// so the padding FormataUtil applies to reach the width decides their final content.
		trasnsacao.setValue("Filler1", FormataUtil.formatarValorPorTamanho(
				"0", 8));
		
		
		trasnsacao.setValue("NossoNumero", FormataUtil.formatarValorPorTamanho(
				titulo.getNossoNumero(), 10));
		
		trasnsacao.setValue("DigitoVerificador", FormataUtil.formatarValorPorTamanho(
				titulo.getDigitoVerificador(), 1));
		
		trasnsacao.setValue("SeuNumero", FormataUtil.formatarValorPorTamanho(
				titulo.getSeuNumero(), 10));
		
		//Dados-Ignorados
		trasnsacao.setValue("DadosIgnorados2", FormataUtil.formatarValorPorTamanho(
				"", 25));
		trasnsacao.setValue("QtdPagamento", FormataUtil.formatarValorPorTamanho(
				titulo.getQtdPagamento(), 25));
		trasnsacao.setValue("NumeroDoDocumento", FormataUtil.formatarValorPorTamanho(
				titulo.getNumeroDoDocumento(), 10));
		
		trasnsacao.setValue("Vencimento", FormataUtil.formataDataToString(titulo.getVencimento(), "000000", "ddMMyy"));
				
		// ValorTitulo, ValorAtraso, ValorDesconto, ValorIOF and ValorAbatimentoConcedido are
		// passed without FormataUtil, so the layout's field definitions govern how they are
		// rendered.
		trasnsacao.setValue("ValorTitulo", titulo.getValorTitulo());
		
		trasnsacao.setValue("EspecieDeTitulo", FormataUtil.formatarValorPorTamanho(
				titulo.getEspecieDeTitulo(), 2));
		
		trasnsacao.setValue("Emissao", FormataUtil.formataDataToString(titulo.getEmissao(), "000000", "ddMMyy"));
		
		trasnsacao.setValue("Instrucao1", FormataUtil.formatarValorPorTamanho(
				titulo.getInstrucao1(), 2));
		trasnsacao.setValue("Instrucao2", FormataUtil.formatarValorPorTamanho(
				titulo.getInstrucao2(), 2));
		
		trasnsacao.setValue("ValorAtraso", titulo.getValorAtraso());
		
		// DataLimiteDesconto goes through formataData instead of formataDataToString, so it does
		// not get the ddMMyy pattern given explicitly to the other dates.
		trasnsacao.setValue("DataLimiteDesconto", FormataUtil.formataData(titulo.getDataLimiteDesconto()));
		
		trasnsacao.setValue("ValorDesconto", titulo.getValorDesconto());
		
		trasnsacao.setValue("ValorIOF", titulo.getValorIOF());
		
		trasnsacao.setValue("ValorAbatimentoConcedido", titulo.getValorAbatimentoConcedido());
		
		
		//*** BAG2 - conferir se PAdR está correto
		trasnsacao.setValue("NomePagador", FormataUtil.formatarValorPorTamanho(
				titulo.getNomePagador(), 40));
		
		trasnsacao.setValue("EnderecoCompletoPagador", FormataUtil.formatarValorPorTamanho(
				titulo.getEnderecoCompletoPagador(), 40));

		trasnsacao.setValue("Mensagem1", FormataUtil.formatarValorPorTamanho(
				titulo.getMensagem1(), 12));
		
		// The CEP is written as two fields, a five-character prefix and a three-character suffix,
		// taken already split from the title.
		trasnsacao.setValue("CEPPrefixo", FormataUtil.formatarValorPorTamanho(
				titulo.getCepPrefixo(), 5));
		
		trasnsacao.setValue("CEPSufixo", FormataUtil.formatarValorPorTamanho(
				titulo.getCepSufixo(), 3));
		
		
		trasnsacao.setValue("BairroSacado", FormataUtil.formatarValorPorTamanho(
				titulo.getBairro(), 12));
		
		trasnsacao.setValue("Cidade", FormataUtil.formatarValorPorTamanho(
				titulo.getCidade(), 15));
		
		trasnsacao.setValue("Estado", FormataUtil.formatarValorPorTamanho(
				titulo.getEstado(), 2));
				
		trasnsacao.setValue("Sacador_Avalista_Mensagem2", FormataUtil.formatarValorPorTamanho(
				titulo.getSacadorAvalistaMensagem2(), 60));
				
		// The detail's sequence number is six positions wide, the same width the trailer uses
		// below.
		trasnsacao.setValue("NumeroSequencialRegistro", FormataUtil.formatarValorPorTamanho(
				titulo.getNumeroSequencialRegistro().toString(), 6));
		
		// Only DadosBoleto is attempted here; no credit split is ever requested.
		// createDadosBoletos always throws and the empty catch discards the exception, so boleto
		// data, even when present, adds nothing to the record.
		DadosBoleto dadosBoleto = titulo.getDadosBoleto();
		try {
			if (dadosBoleto != null) {
				trasnsacao.addInnerRecord(createDadosBoletos(dadosBoleto));
			}
		} catch (UnsupportedOperationException e) { }
		
		getFlatFile().addRecord(trasnsacao);
		
	}

	/**
	 * Always throws; the transaction method relies on catching this exception.
	 */
	@Override
	protected Record createDadosBoletos(DadosBoleto boleto) {
		//Não necessário.
		throw new UnsupportedOperationException("Não necessário...");
	}

	@Override
	protected Record createRateioDeCredito(RateioDeCredito rateioDeCredito) {
		//Não necessário.
		throw new UnsupportedOperationException("Não necessário...");
	}

	@Override
	protected void createTrailler(RodapeRemessa trailler) {	
		
		// The trailer carries only the six-position sequential record number supplied by the
		// caller; nothing here counts the records already added.
		Record trasnsacao = getFlatFile().createRecord("Trailler");
		
		trasnsacao.setValue("NumeroSequencialRegistro", FormataUtil.formatarValorPorTamanho(
				trailler.getNumeroSequencialRegistro().toString(), 6));
		
		getFlatFile().addRecord(trasnsacao);
		
	}

	//TODO Classes para retorno.
	@Override
	protected CabecalhoRetorno readHeader(Record registroCabecalho) {
		// Return parsing is unsupported, so readHeader, readTrailler and readTransacaoTitulos all
		// fail at once with UnsupportedOperationException.
		throw new UnsupportedOperationException("Somente classe de Retorno.");
	}

	@Override
	protected RodapeRetorno readTrailler(Record registroRodape) {
		throw new UnsupportedOperationException("Somente classe de Retorno.");
	}

	@Override
	protected List<DetalheRetorno> readTransacaoTitulos(Collection<Record> registrosDeTransacoes) {
		throw new UnsupportedOperationException("Somente classe de Retorno.");
	}

}
