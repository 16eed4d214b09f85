/*
 * Writes the Itau 400-position remittance layout. Each create method takes a texgit Record by name
 * from getFlatFile(), fills its named fields from an Itau-specific block object, and appends it
 * with addRecord, so records land in the file in the order the methods are called. The header and
 * transaction methods cast their parameters to CabecalhoRemessaItau and DetalheObrigatorioItau, so
 * any other subtype fails with ClassCastException. The optional sub-record methods and every read
 * method throw UnsupportedOperationException. The transaction method swallows the sub-record
 * exceptions, and the read methods make the class usable only for producing files, not for reading
 * returns.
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
import com.lanbemex.ventaboletos.blocos.itau.CabecalhoRemessaItau;
import com.lanbemex.ventaboletos.blocos.itau.DetalheObrigatorioItau;
import com.lanbemex.ventaboletos.enuns.BancoLayout;
import com.lanbemex.ventaboletos.utils.FormataUtil;

import java.util.Collection;
import java.util.List;

import org.jrimum.texgit.Record;

public class ItauFlatFile extends AbstractFlatFile implements RemessaInterface{
	
	public ItauFlatFile(){
		// Selects the ITAU_400_Envio layout; the record names Header, TransacaoTitulo and
		// Trailler, and every field name set below, are resolved against that layout, so a name
		// changed here must change there too.
		super(BancoLayout.ITAU_400_Envio);
	}
	
	@Override
	protected void createHeader(CabecalhoRemessa cabecalhoRemessaParam) {
		
		Record header = getFlatFile().createRecord("Header");
		// The cast runs before any field is set, so a header of another type throws
		// ClassCastException and nothing is added. Every getter below that is followed by
		// toString() must return non-null, or a NullPointerException aborts the header.
		CabecalhoRemessaItau cabecalhoRemessa = (CabecalhoRemessaItau) cabecalhoRemessaParam;

		
		// The second argument to formatarValorPorTamanho is the field width, for example 4 for
		// Agencia and 5 for Conta; these widths have to agree with the field sizes in the layout.
		header.setValue("Agencia", FormataUtil.formatarValorPorTamanho(
				cabecalhoRemessa.getAgencia().toString(), 4));
		header.setValue("Conta", FormataUtil.formatarValorPorTamanho(
				cabecalhoRemessa.getConta().toString(), 5));
		header.setValue("DacConta", FormataUtil.formatarValorPorTamanho(
				cabecalhoRemessa.getDacConta().toString(), 1));
		// Filler fields are built from a single space with the width of the gap: 8 here and 294
		// for Brancos2.
		header.setValue("Brancos1", FormataUtil.formatarValorPorTamanho(
				" ", 8));
		header.setValue("NomeEmpresa", FormataUtil.formatarValorPorTamanho(
				cabecalhoRemessa.getNomeEmpresa().toString(), 30));
		//FIXME necessário ajustar a LINHA abaixo.
		header.setValue("DataGeracao", FormataUtil.formataData(cabecalhoRemessa.getDataGeracao()));
		header.setValue("Brancos2", FormataUtil.formatarValorPorTamanho(
				" ", 294));
		
		header.setValue("NumeroSequencialRegistro", FormataUtil.formatarValorPorTamanho(
				cabecalhoRemessa.getNumeroSequencialRegistro().toString(), 6));
	
      		
		// The header is appended only after all fields are set, so an exception above leaves the
		// file without a header record.
		getFlatFile().addRecord(header);
	
	}

	@Override
	protected void createTransacaoTitulos(DetalheObrigatorio tituloParam) {
		
		Record trasnsacao = getFlatFile().createRecord("TransacaoTitulo");
		
		
		// As in the header, a detail of another subtype throws ClassCastException, and any null
		// value that is followed by toString() throws NullPointerException before the record is
		// added.
		DetalheObrigatorioItau titulo = (DetalheObrigatorioItau) tituloParam;
		
		trasnsacao.setValue("NumeroInscricao", FormataUtil.formatarValorPorTamanho(
				titulo.getNumCpfCnpj(), 14));
		trasnsacao.setValue("Agencia", FormataUtil.formatarValorPorTamanho(
				titulo.getAgencia().toString(), 4));
		
		//Zeros
		trasnsacao.setValue("Zeros", "00");
		
		trasnsacao.setValue("Conta", FormataUtil.formatarValorPorTamanho(
				titulo.getConta().toString(), 5));
		trasnsacao.setValue("DacConta", FormataUtil.formatarValorPorTamanho(
				titulo.getDacConta().toString(), 1));
		//Brancos
		trasnsacao.setValue("Brancos1", FormataUtil.formatarValorPorTamanho(
				" ", 4));
		trasnsacao.setValue("InstrucaoAlegacao", FormataUtil.formatarValorPorTamanho(
				titulo.getInstrucaoAlegacao().toString(), 4));
		trasnsacao.setValue("UsoDaEmpresa", FormataUtil.formatarValorPorTamanho(
				titulo.getUsoDaEmpresa(), 25));
		trasnsacao.setValue("NossoNumero", FormataUtil.formatarValorPorTamanho(
				titulo.getNossoNumero().toString(), 8));
		// QtdMoeda goes to the record unformatted, as do Valor, JurosDeMora and the discount, IOF
		// and abatement amounts, so their rendering depends on the field definitions in the
		// layout.
		trasnsacao.setValue("QtdMoeda", titulo.getQtdMoeda());
		trasnsacao.setValue("NrCarteira", FormataUtil.formatarValorPorTamanho(
				titulo.getNrCarteira().toString(), 3));
		
		//Branco
		trasnsacao.setValue("UsoDoBanco", FormataUtil.formatarValorPorTamanho(
				titulo.getUsoDoBanco(), 21));
		
		trasnsacao.setValue("CodigoDeOcorrencia", FormataUtil.formatarValorPorTamanho(
				titulo.getCodigoDeOcorrencia().toString(), 2));
		
		trasnsacao.setValue("NumeroDoDocumento", FormataUtil.formatarValorPorTamanho(
				titulo.getNumeroDoDocumento().toString(), 10));
		
		//FIXME necessário ajustar a LINHA abaixo.
		trasnsacao.setValue("Vencimento", FormataUtil.formataData(titulo.getVencimento()));
		
		trasnsacao.setValue("Valor", titulo.getValor());
		trasnsacao.setValue("AgenciaCobradora", FormataUtil.formatarValorPorTamanho(
				titulo.getAgenciaCobradora().toString(), 5));
		
		trasnsacao.setValue("EspecieDeTitulo", FormataUtil.formatarValorPorTamanho(
				titulo.getEspecieDeTitulo().toString(), 2));
		
		trasnsacao.setValue("Aceite", FormataUtil.formatarValorPorTamanho(
				titulo.getAceite(), 1));
		//FIXME necessário ajustar a LINHA abaixo.
		trasnsacao.setValue("Emissao", FormataUtil.formataData(titulo.getEmissao()));
		
		trasnsacao.setValue("Instrucao1", FormataUtil.formatarValorPorTamanho(
				titulo.getInstrucao1(), 2));
		trasnsacao.setValue("Instrucao2", FormataUtil.formatarValorPorTamanho(
				titulo.getInstrucao2(), 2));
		
		trasnsacao.setValue("JurosDeMora", titulo.getJurosDeMora());
		
		//FIXME necessário ajustar a LINHA abaixo.
		trasnsacao.setValue("DataDesconto", FormataUtil.formataData(titulo.getDataDesconto()));
		
		trasnsacao.setValue("DescontoConcedido", titulo.getDescontoConcedido());
		trasnsacao.setValue("IOF_Devido", titulo.getIOF_Devido());
		trasnsacao.setValue("AbatimentoConcedido", titulo.getAbatimentoConcedido());
		// The payer inscription type is an object whose getId() supplies the two-character code,
		// so a null type throws NullPointerException here.
		trasnsacao.setValue("TipoInscricaoSacado", FormataUtil.formatarValorPorTamanho(
				titulo.getTipoInscricaoSacado().getId(), 2));
		trasnsacao.setValue("NumeroInscricaoSacado", FormataUtil.formatarValorPorTamanho(
				titulo.getNumeroInscricaoSacado().toString(), 14));
		trasnsacao.setValue("NomeSacado", FormataUtil.formatarValorPorTamanho(
				titulo.getNomeSacado().toString(), 30));
		//Brancos
		trasnsacao.setValue("Brancos2", FormataUtil.formatarValorPorTamanho(
				" ", 2));
		trasnsacao.setValue("LogradouroSacado", FormataUtil.formatarValorPorTamanho(
				titulo.getLogradouroSacado().toString(), 40));
		
		trasnsacao.setValue("BairroSacado", FormataUtil.formatarValorPorTamanho(
				titulo.getBairroSacado().toString(), 12));
		
		trasnsacao.setValue("CepSacado", FormataUtil.formatarValorPorTamanho(
				titulo.getCepSacado().toString(), 8));
		trasnsacao.setValue("Cidade", FormataUtil.formatarValorPorTamanho(
				titulo.getCidade(), 15));
		
		trasnsacao.setValue("Estado", FormataUtil.formatarValorPorTamanho(
				titulo.getEstado(), 2));
		
		trasnsacao.setValue("SacadorAvalista", FormataUtil.formatarValorPorTamanho(
				titulo.getSacadorAvalista(), 30));
		//Brancos
		trasnsacao.setValue("Brancos3", FormataUtil.formatarValorPorTamanho(
				" ", 2));
		//FIXME necessário ajustar a LINHA abaixo.
		trasnsacao.setValue("DataDeMora", FormataUtil.formataData(titulo.getDataDeMora()));
		
		trasnsacao.setValue("Prazo", FormataUtil.formatarValorPorTamanho(
				titulo.getPrazo().toString(), 2));
		//Brancos
		trasnsacao.setValue("Brancos4", FormataUtil.formatarValorPorTamanho(
				" ", 2));
		trasnsacao.setValue("NumeroSequencialRegistro", FormataUtil.formatarValorPorTamanho(
				titulo.getNumeroSequencialRegistro().toString(), 6));
		
		// An inner record is attempted only when the title carries DadosBoleto. createDadosBoletos
		// always throws UnsupportedOperationException in this class, and the empty catch turns
		// that into a no-op, so no inner record is ever added.
		DadosBoleto dadosBoleto = titulo.getDadosBoleto();
		try {
			if (dadosBoleto != null) {
				trasnsacao.addInnerRecord(createDadosBoletos(dadosBoleto));
			}
		} catch (UnsupportedOperationException e) { }
  		
		// createRateioDeCredito also always throws, and its exception is swallowed the same way,
		// so no credit-split record reaches the file.
		RateioDeCredito rateioDeCredito = titulo.getRateioDeCredito();
		try {
			if (dadosBoleto != null) {
				trasnsacao.addInnerRecord(createRateioDeCredito(rateioDeCredito));
			}
		} catch (UnsupportedOperationException e) { }		
		
		// One transaction record is appended per call, so the caller decides how many titles the
		// file contains.
		getFlatFile().addRecord(trasnsacao);
		
	}

	/**
	 * Always throws; createTransacaoTitulos catches this exception and carries on without a
	 * sub-record.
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
		
		// The trailer holds only the six-position sequential record number. The caller supplies
		// it, and nothing here derives it from the records already added.
		Record trasnsacao = getFlatFile().createRecord("Trailler");
		
		trasnsacao.setValue("NumeroSequencialRegistro", FormataUtil.formatarValorPorTamanho(
				trailler.getNumeroSequencialRegistro().toString(), 6));
		
		getFlatFile().addRecord(trasnsacao);
		
	}

	//TODO Classes para retorno.
	@Override
	protected CabecalhoRetorno readHeader(Record registroCabecalho) {
		// Reading return files is not supported, so any attempt to parse through this class fails
		// immediately, as do readTrailler and readTransacaoTitulos.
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
