/*
 * Builds a Bradesco 400-column remittance (envio) flat file, with one header record, a
 * "TransacaoTitulo" record per title and a trailer. The base class is given the BRADESCO_400_Envio
 * layout, and these overrides fill each record's named fields from Bradesco-specific block objects
 * before appending it to the flat file from getFlatFile(). The block arguments must be the
 * Bradesco subclasses, because each method casts them. The return-reading hooks all throw, so this
 * class only writes files.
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
 * The header, transaction and trailer methods run independently. The order in which they are
 * called decides the order of records in the file.
 */
public class BradescoFlatFile extends AbstractFlatFile implements RemessaInterface {
	
	public BradescoFlatFile() {
		// The layout constant picks the record definitions whose field names ("CodigoDaEmpresa",
		// "Carteira" and so on) the setValue calls below must match.
		super(BancoLayout.BRADESCO_400_Envio);
	}
	
	@Override
	protected void createHeader(CabecalhoRemessa cabecalhoRemessaParam) {
		// A record is created from the layout by name, filled, and only becomes part of the file
		// once addRecord runs at the end.
		final Record header = getFlatFile().createRecord("Header");
		
		// This cast throws ClassCastException if the caller passes a generic CabecalhoRemessa
		// instead of CabecalhoRemessaBradesco.
		CabecalhoRemessaBradesco cabecalhoRemessa = (CabecalhoRemessaBradesco)cabecalhoRemessaParam;
		
		// Numeric getters are converted with toString() before sizing, so a null code, sequence
		// number or similar field throws NullPointerException here.
		header.setValue("CodigoDaEmpresa", FormataUtil
				.formatarValorPorTamanho(cabecalhoRemessa.getCodigoEmpresa().toString(), 20));
		header.setValue("NomeDaEmpresa", FormataUtil
				.formatarValorPorTamanho(cabecalhoRemessa.getNomeEmpresa(), 30));
		// Dates are written with the six-character ddMMyy pattern: two digits each for day, month
		// and year.
		header.setValue("DataGravacaoArquivo", FormataUtil
				.formataDataToString(cabecalhoRemessa.getDataGravacao(), "000000", "ddMMyy"));
		header.setValue("NumeroSequencialRemessa", FormataUtil
				.formatarValorPorTamanho(cabecalhoRemessa.getNumeroSequencialRemessa().toString(), 7));
		header.setValue("NumeroSequencialRegistro", FormataUtil
				.formatarValorPorTamanho(cabecalhoRemessa.getNumeroSequencialRegistro().toString(), 6));
			
		getFlatFile().addRecord(header);
	}
	
	@Override
	protected void createTransacaoTitulos(DetalheObrigatorio tituloParam) {
		final Record transacaoTitulos = getFlatFile().createRecord("TransacaoTitulo");
		
		// This needs a DetalheObrigatorioBradesco, and ClassCastException is thrown otherwise.
		DetalheObrigatorioBradesco titulo = (DetalheObrigatorioBradesco)tituloParam;
		
		// Constant-filled fields (blank, "0" or empty) hold positions the layout requires even
		// though no title data goes there.
		transacaoTitulos.setValue("DadosIgnorados1", FormataUtil
				.formatarValorPorTamanho(" ", 19));
		transacaoTitulos.setValue("Carteira", FormataUtil
				.formatarValorPorTamanho(titulo.getCarteira(), 3));
		transacaoTitulos.setValue("Agencia", FormataUtil
				.formatarValorPorTamanho(titulo.getAgencia(), 5));
		transacaoTitulos.setValue("Contacorrente", FormataUtil
				.formatarValorPorTamanho(titulo.getContacorrente(), 7));
		transacaoTitulos.setValue("DvConta", FormataUtil
				.formatarValorPorTamanho(titulo.getDvConta(), 1));
		transacaoTitulos.setValue("NumeroControleDoParticipante", FormataUtil
				.formatarValorPorTamanho(titulo.getNumeroControleDoParticipante(), 25));
		transacaoTitulos.setValue("Filler1", FormataUtil
				.formatarValorPorTamanho("0", 8));
		transacaoTitulos.setValue("NossoNumeroComDigito", FormataUtil
				.formatarValorPorTamanho(titulo.getNossoNumeroComDigito(), 12));		
		transacaoTitulos.setValue("DadosIgnorados2", FormataUtil
				.formatarValorPorTamanho("", 25));	
		transacaoTitulos.setValue("QtdPagamento", FormataUtil
				.formatarValorPorTamanho(titulo.getQtdPagamento().toString(), 25));	
		transacaoTitulos.setValue("NumeroDoDocumento", FormataUtil
				.formatarValorPorTamanho(titulo.getNumeroDoDocumento(), 10));
		transacaoTitulos.setValue("Vencimento", FormataUtil
				.formataDataToString(titulo.getVencimento(), "000000", "ddMMyy"));
		// Monetary values are passed to setValue unformatted, unlike the text fields, and the
		// record's field definition handles them.
		transacaoTitulos.setValue("Valor", titulo.getValor());
		transacaoTitulos.setValue("EspecieDeTitulo", FormataUtil
				.formatarValorPorTamanho(titulo.getEspecieDeTitulo(), 2));
		transacaoTitulos.setValue("Emissao", FormataUtil
				.formataDataToString(titulo.getEmissao(), "000000", "ddMMyy"));
		transacaoTitulos.setValue("Instrucao1", FormataUtil
				.formatarValorPorTamanho(titulo.getInstrucao1(), 2));
		transacaoTitulos.setValue("Instrucao2", FormataUtil
				.formatarValorPorTamanho(titulo.getInstrucao2(), 2));
		transacaoTitulos.setValue("ValorAtraso", titulo.getValorAtraso());
		// This discount-limit date goes through formataData, not the ddMMyy call used for the
		// other dates.
		transacaoTitulos.setValue("DataLimiteDesconto", FormataUtil
				.formataData(titulo.getDataLimiteDesconto()));
		transacaoTitulos.setValue("ValorDesconto", titulo.getValorDesconto());
		transacaoTitulos.setValue("ValorIOF", titulo.getValorIOF());
		transacaoTitulos.setValue("ValorAbatimentoConcedido", titulo.getValorAbatimentoConcedido());
		// Registration type, number and both CEP parts are converted with toString(), so each must
		// be non-null.
		transacaoTitulos.setValue("TipoInscricaoPagador", FormataUtil
				.formatarValorPorTamanho(titulo.getTipoInscricaoPagador().toString(), 2));
		transacaoTitulos.setValue("NumeroInscricaoPagador", FormataUtil
				.formatarValorPorTamanho(titulo.getNumeroInscricaoPagador().toString(), 14));
		transacaoTitulos.setValue("NomePagador", FormataUtil
				.formatarValorPorTamanho(titulo.getNomePagador(), 40));
		transacaoTitulos.setValue("EnderecoCompletoPagador", FormataUtil
				.formatarValorPorTamanho(titulo.getEnderecoCompletoPagador(), 40));
		transacaoTitulos.setValue("Mensagem1", FormataUtil
				.formatarValorPorTamanho(titulo.getMensagem1(), 12));
		transacaoTitulos.setValue("CEP_Prefixo", FormataUtil
				.formatarValorPorTamanho(titulo.getCEP_Prefixo().toString(), 5));
		transacaoTitulos.setValue("CEP_Sufixo", FormataUtil
				.formatarValorPorTamanho(titulo.getCEP_Sufixo().toString(), 3));
		transacaoTitulos.setValue("Sacador_Avalista_Mensagem2", FormataUtil
				.formatarValorPorTamanho(titulo.getSacador_Avalista_Mensagem2(), 60));
		transacaoTitulos.setValue("NumeroSequencialRegistro", FormataUtil
				.formatarValorPorTamanho(titulo.getNumeroSequencialRegistro().toString(), 6));

		// createDadosBoletos always throws in this class, so when boleto data is present the
		// exception is caught and no inner record is added.
		DadosBoleto dadosBoleto = titulo.getDadosBoleto();
		try {
			if(dadosBoleto != null) {
				transacaoTitulos.addInnerRecord(createDadosBoletos(dadosBoleto));	
			}
		} catch (UnsupportedOperationException e) {
			// este layout não usa o bloco de dados do boleto
		}
		
		// createRateioDeCredito also always throws, so this step never adds an inner record
		// either. The empty catch keeps the title record from being lost.
		RateioDeCredito rateioDeCredito = titulo.getRateioDeCredito();
		try {
			if(dadosBoleto != null) {
				transacaoTitulos.addInnerRecord(createRateioDeCredito(rateioDeCredito));	
			}
		} catch (UnsupportedOperationException e) {
			// este layout não usa o bloco de rateio de crédito
		}

		// The record is added only after both optional inner-record attempts, so a swallowed
		// exception never leaves it out.
		getFlatFile().addRecord(transacaoTitulos);
	}
	
	/**
	 * This layout has no boleto-data block. The throw is expected by createTransacaoTitulos and is
	 * caught there.
	 */
	@Override
	protected Record createDadosBoletos(DadosBoleto boleto) {
		throw new UnsupportedOperationException("Não necessário...");
	}
	
	@Override
	protected Record createRateioDeCredito(RateioDeCredito rateioDeCredito) {
		throw new UnsupportedOperationException("Não necessário...");
	}
	
	/**
	 * The trailer carries only the record sequence number, and the caller supplies that value
	 * already computed.
	 */
	@Override
	protected void createTrailler(RodapeRemessa trailler) {
		final Record trailer = getFlatFile().createRecord("Trailler");
		
		// A null sequence number throws NullPointerException before the trailer is added.
		trailer.setValue("NumeroSequencialRegistro", FormataUtil
				.formatarValorPorTamanho(trailler.getNumeroSequencialRegistro().toString(), 6));
		
		getFlatFile().addRecord(trailer);
	}
	
	/*   -------------------------------------------------
	 *   
	 *                  M É T O D O S   D E   R E T O R N O
	 *   
	 *   ------------------------------------------------- 
	 */
	
	@Override
	protected CabecalhoRetorno readHeader(Record header) {
		// The reading side of AbstractFlatFile is not supported for an envio layout. Calling any
		// of these three methods throws UnsupportedOperationException.
		throw new UnsupportedOperationException("Somente classe de Retorno.");
	}
	
	/**
	 * Return transactions cannot be parsed with this class. The collection argument is ignored.
	 */
	@Override
	protected List<DetalheRetorno> readTransacaoTitulos(Collection<Record> registrosDeTransacoes) {
		throw new UnsupportedOperationException("Somente classe de Retorno.");
	}
	
	@Override
	protected RodapeRetorno readTrailler(Record trailler) {
		// As with the header, a return trailer is never read here.
		throw new UnsupportedOperationException("Somente classe de Retorno.");
	}
}
