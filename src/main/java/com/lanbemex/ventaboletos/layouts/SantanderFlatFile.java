/*
 * Builds the header, title detail and trailer records of a remittance file in the
 * SANTANDER_400_Envio layout through the texgit Record API, filling each named field from the
 * Santander-specific header and detail blocks. The header and each title add one to a record
 * counter, and each title adds its value to a running total. The trailer writes both, so it must
 * be produced after every header and title record of the same file. Inner records for boleto data
 * and credit apportionment are attempted, but their builders throw, so none is added. The three
 * read methods also throw, which leaves this class for building outgoing files only.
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
import com.lanbemex.ventaboletos.blocos.santander.CabecalhoRemessaSantander;
import com.lanbemex.ventaboletos.blocos.santander.DetalheObrigatorioSantander;
import com.lanbemex.ventaboletos.enuns.BancoLayout;
import com.lanbemex.ventaboletos.utils.FormataUtil;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

import org.jrimum.texgit.Record;

public class SantanderFlatFile extends AbstractFlatFile  implements RemessaInterface {

	 /**
	  * These totals belong to this instance. The trailer reads them, so they
	  * must hold only the records of the file being built.
	  */
	 private BigDecimal valorTotal = BigDecimal.ZERO;
	 /**
	  * Counts the header and title records added so far. The trailer adds one more to this count
	  * for itself.
	  */
	 private Integer quantidadeRegistro = 0;
	
	 /**
	  * Resets the totals so that a new file starts counting from zero.
	  */
	 public SantanderFlatFile() {
		  // Chooses the send layout whose record definitions the createRecord calls below look up
		  // by name: Header, TransacaoTitulo and Trailler.
		  super(BancoLayout.SANTANDER_400_Envio);
		  valorTotal = BigDecimal.ZERO;
		  quantidadeRegistro = 0;
	}

	@Override
	protected void createHeader(CabecalhoRemessa cabecalhoRemessaParam) {
		Record header = getFlatFile().createRecord("Header");
		
		// The cast requires the Santander subtype. Any other CabecalhoRemessa raises
		// ClassCastException before a field is set, and the created record is never added.
		CabecalhoRemessaSantander cabecalhoRemessa = (CabecalhoRemessaSantander) cabecalhoRemessaParam;
		// Each toString call here means a null company code, transmission code or sequence number
		// throws NullPointerException, and the header is not added.
		header.setValue("CodigoDaEmpresa", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.getCodigoEmpresa().toString(), 20));
		header.setValue("NomeCedente", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.getNomeEmpresa(), 30));
		header.setValue("CodigoTransmissao", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.getCodigoTransmissao().toString(), 20));
		header.setValue("DataGravacao", FormataUtil.formataDataToString(cabecalhoRemessa.getDataGravacao(), "000000", "ddMMyy"));	
		header.setValue("NumeroSequencialRemessa", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.getNumeroSequencialRemessa().toString(), 7));
		header.setValue("NumeroSequencialRegistro", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.getNumeroSequencialRegistro().toString(), 6));
		
		// Counts the header so that the trailer's record total includes it.
		quantidadeRegistro+=1;
		
		// The record is added only after every field is set, so a failure above leaves no partial
		// header in the file.
		getFlatFile().addRecord(header);

	}

	@Override
	  protected void createTransacaoTitulos(DetalheObrigatorio tituloParam) {
		
		Record transacaoTitulos = getFlatFile().createRecord("TransacaoTitulo");		
		
		// As in the header, a detail that is not the Santander subtype fails here with
		// ClassCastException.
		DetalheObrigatorioSantander titulo = (DetalheObrigatorioSantander) tituloParam;
		
		transacaoTitulos.setValue("TipoInscricao", FormataUtil.formatarValorPorTamanho(titulo.getTipoInscricao().toString(), 2));
		transacaoTitulos.setValue("NumeroInscricao", FormataUtil.formatarValorPorTamanho(titulo.getNumeroInscricaoSacado().toString(), 14));
		transacaoTitulos.setValue("CodigoTransmissao", FormataUtil.formatarValorPorTamanho(titulo.getCodigoTransmissao().toString(), 20));
		transacaoTitulos.setValue("NumControleDoParticipante", FormataUtil.formatarValorPorTamanho(titulo.getNumControleDoParticipante(), 25));    
		transacaoTitulos.setValue("NossoNumeroComDigito", FormataUtil.formatarValorPorTamanho(titulo.getNossoNumeroComDigito(), 8));    
		transacaoTitulos.setValue("Carteira", FormataUtil.formatarValorPorTamanho(titulo.getCarteira(), 3));
		transacaoTitulos.setValue("MultaPercentual", titulo.getPercentualMulta());
		transacaoTitulos.setValue("JurosDeMora", FormataUtil.formatarValorPorTamanho(titulo.getValorAtraso(), 13));	
		transacaoTitulos.setValue("Agencia", FormataUtil.formatarValorPorTamanho(titulo.getAgencia(),4));
		transacaoTitulos.setValue("DVAgencia", FormataUtil.formatarValorPorTamanho(titulo.getDvAgencia(),1));
		transacaoTitulos.setValue("CodigoEmpresa", FormataUtil.formatarValorPorTamanho(titulo.getCodigoEmpresa(),7));
		transacaoTitulos.setValue("ContaCorrente", FormataUtil.formatarValorPorTamanho(titulo.getContacorrente(),7));
		transacaoTitulos.setValue("DvConta", FormataUtil.formatarValorPorTamanho(titulo.getDvConta(),1));
		transacaoTitulos.setValue("ContaCobrancaBeneficiario", FormataUtil.formatarValorPorTamanho(titulo.getContacorrente(),8));  
		transacaoTitulos.setValue("DvContaCobrancaBeneficiario", FormataUtil.formatarValorPorTamanho(titulo.getDvConta(),1));
		transacaoTitulos.setValue("Filler1", FormataUtil.formatarValorPorTamanho("0",8));
		// QtdPagamento, CepSacado, ComplementoCepSacado, NumeroInscricao and the sequence number
		// are converted with toString, so each of them must be non-null.
		transacaoTitulos.setValue("QtdPagamento", FormataUtil.formatarValorPorTamanho(titulo.getQtdPagamento().toString(), 25));
		transacaoTitulos.setValue("NumeroDoDocumento", FormataUtil.formatarValorPorTamanho(titulo.getNumeroDoDocumento(), 10));
		transacaoTitulos.setValue("Vencimento", FormataUtil.formataDataToString(titulo.getVencimento(), "000000", "ddMMyy"));
		transacaoTitulos.setValue("Valor", titulo.getValor());
		transacaoTitulos.setValue("EspecieDeTitulo", FormataUtil.formatarValorPorTamanho(titulo.getEspecieDeTitulo(), 2));
		transacaoTitulos.setValue("NumeroInscricaoPagador", FormataUtil.formatarValorPorTamanho(titulo.getNumeroInscricao().toString(), 14));
		transacaoTitulos.setValue("AgenciaCobradora", FormataUtil.formatarValorPorTamanho(titulo.getAgenciaCobradora(),4));
		transacaoTitulos.setValue("DVAgenciaCobradora",  FormataUtil.formatarValorPorTamanho(titulo.getDvAgencia(),1));
		transacaoTitulos.setValue("Emissao", FormataUtil.formataDataToString(titulo.getEmissao(), "000000", "ddMMyy"));
		transacaoTitulos.setValue("Instrucao1", FormataUtil.formatarValorPorTamanho(titulo.getInstrucao1(), 2));
		transacaoTitulos.setValue("Instrucao2", FormataUtil.formatarValorPorTamanho(titulo.getInstrucao2(), 2));
		transacaoTitulos.setValue("JurosDeMora", titulo.getValorAtraso());    		
		transacaoTitulos.setValue("ValorDesconto", titulo.getValorDesconto());
		transacaoTitulos.setValue("ValorIOF", titulo.getValorIOF());
		transacaoTitulos.setValue("ValorAbatimentoConcedido", titulo.getValorAbatimentoConcedido());
		transacaoTitulos.setValue("Mensagem1", FormataUtil.formatarValorPorTamanho(titulo.getMensagem1(), 12));	
		transacaoTitulos.setValue("NomeSacado", FormataUtil.formatarValorPorTamanho(titulo.getNomeSacado(),40));
		transacaoTitulos.setValue("EnderecoSacado", FormataUtil.formatarValorPorTamanho(titulo.getEnderecoSacado(),40));
		transacaoTitulos.setValue("BairroSacado", FormataUtil.formatarValorPorTamanho(titulo.getBairroSacado(),12));	
		transacaoTitulos.setValue("CepSacado", FormataUtil.formatarValorPorTamanho(titulo.getCepSacado().toString(),5));
		transacaoTitulos.setValue("ComplementoCepSacado", FormataUtil.formatarValorPorTamanho(titulo.getComplementoCepSacado().toString(),3));
		transacaoTitulos.setValue("Cidade", FormataUtil.formatarValorPorTamanho(titulo.getCidade(),15));
		transacaoTitulos.setValue("Estado", FormataUtil.formatarValorPorTamanho(titulo.getEstado(),2));	
		transacaoTitulos.setValue("SacadorAvalista", FormataUtil.formatarValorPorTamanho(titulo.getSacadorAvalista(),30));
		transacaoTitulos.setValue("NumeroSequencialRegistro", FormataUtil.formatarValorPorTamanho(titulo.getNumeroSequencialRegistro().toString(), 6));
		// Joins the last character of the checking account with its check digit, within two
		// positions. For example, account "1234567" with digit "8" gives "78". An empty account
		// string makes substring throw StringIndexOutOfBoundsException.
		transacaoTitulos.setValue("Complemento", FormataUtil.formatarValorPorTamanho(titulo.getContacorrente().substring(titulo.getContacorrente().length()-1, titulo.getContacorrente().length()).concat(titulo.getDvConta()),2));
		
		// The title value must be non-null, because BigDecimal.add throws NullPointerException on
		// null. The total and the counter change only after every field above was set without
		// error.
		valorTotal = valorTotal.add(titulo.getValor());
        quantidadeRegistro+=1;
        
		
		DadosBoleto dadosBoleto = titulo.getDadosBoleto();
		
        // createDadosBoletos always throws UnsupportedOperationException in this class. The empty
        // catch absorbs it, so the title goes on without an inner record instead of failing.
        try{
        	if(dadosBoleto!=null)
        		transacaoTitulos.addInnerRecord(createDadosBoletos(dadosBoleto));
		} catch(UnsupportedOperationException e){}
        
        RateioDeCredito rateioDeCredito = titulo.getRateioDeCredito();
		
		// The same pattern applies to credit apportionment: its builder throws, the exception is
		// swallowed, and no inner record is attached.
		try{
        	if(dadosBoleto!=null)
        		transacaoTitulos.addInnerRecord(createRateioDeCredito(rateioDeCredito));	
		} catch(UnsupportedOperationException e){}

		// The title record is added after the totals are updated, whether or not an inner record
		// was attached.
		getFlatFile().addRecord(transacaoTitulos);

	}

	@Override
	protected Record createDadosBoletos(DadosBoleto boleto) {
		// Always throws. The caller catches this exception type, so boleto data never becomes an
		// inner record in this layout.
		throw new UnsupportedOperationException("Não necessário...");
	}

	@Override
	protected Record createRateioDeCredito(RateioDeCredito rateioDeCredito) {
		// Always throws, like createDadosBoletos, and is caught in the same way by
		// createTransacaoTitulos.
		throw new UnsupportedOperationException("Não necessário...");
	}

	@Override
	protected void createTrailler(RodapeRemessa trailler) {
		Record trailer = getFlatFile().createRecord("Trailler");
		
		trailer.setValue("NumeroSequencialRegistro", FormataUtil.formatarValorPorTamanho(trailler.getNumeroSequencialRegistro().toString(), 6));
		// Adds one for the trailer itself. For example, a header plus three titles leaves the
		// counter at 4, so the trailer writes 5.
		trailer.setValue("QuantidadeRegistro", quantidadeRegistro.intValue() + 1);
		// Sum of the Valor of every title added through this instance. It stays ZERO when no title
		// was written.
		trailer.setValue("ValorTotal", valorTotal);
		
		getFlatFile().addRecord(trailer);
		
	}

	@Override
	protected CabecalhoRetorno readHeader(Record header) {
		// Reading is not supported here. Each read method throws UnsupportedOperationException, so
		// parsing a return file needs a different class.
		throw new UnsupportedOperationException("Somente classe de Retorno.");
	}

	@Override
	protected List<DetalheRetorno> readTransacaoTitulos(
			Collection<Record> registrosDeTransacoes) {
		throw new UnsupportedOperationException("Somente classe de Retorno.");
	}

	@Override
	protected RodapeRetorno readTrailler(Record trailler) {
		throw new UnsupportedOperationException("Somente classe de Retorno.");
	}

}
