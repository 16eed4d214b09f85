/*
 * Writes a remittance file through a flat file bound to the BB_240_Envio layout. createHeader adds
 * the file header and then the lot header. createTransacaoTitulos adds one SegmentoP record for
 * each title it is given and nests a SegmentoQ payer record inside it. createTrailler adds the lot
 * trailer and then the file trailer. Each method casts the generic block it receives to its
 * BancoBrasil subtype and fits the values into fields through FormataUtil. createTrailler reads
 * LoteServico back from the file header record, so createHeader must run first.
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
import com.lanbemex.ventaboletos.blocos.bancobrasil.CabecalhoLoteRemessaBancoBrasil;
import com.lanbemex.ventaboletos.blocos.bancobrasil.CabecalhoRemessaBancoBrasil;
import com.lanbemex.ventaboletos.blocos.bancobrasil.DetalheObrigatorioDadosPagadorBancoBrasil;
import com.lanbemex.ventaboletos.blocos.bancobrasil.DetalheObrigatorioDadosTitulosBancoBrasil;
import com.lanbemex.ventaboletos.blocos.bancobrasil.RodapeRemessaBancoBrasil;
import com.lanbemex.ventaboletos.blocos.bancobrasil.RodapeRemessaLoteBancoBrasil;
import com.lanbemex.ventaboletos.enuns.BancoLayout;
import com.lanbemex.ventaboletos.utils.FormataUtil;

import java.util.Collection;
import java.util.List;

import org.jrimum.texgit.Record;

public class BancoBrasilFlatFile extends AbstractFlatFile implements RemessaInterface {

	/**
	 * Selects BB_240_Envio in the superclass. The record and field names passed to createRecord
	 * and setValue below are names from that layout.
	 */
	protected BancoBrasilFlatFile() {
		super(BancoLayout.BB_240_Envio);
	}

	/**
	 * Adds the file header, then the lot header, built from the nested
	 * CabecalhoLoteRemessaBancoBrasil. The cast throws ClassCastException for any other
	 * CabecalhoRemessa subtype.
	 */
	@Override
	protected void createHeader(CabecalhoRemessa cabecalhoRemessaParam) {

		Record header = getFlatFile().createRecord("HeaderArquivo");
		CabecalhoRemessaBancoBrasil cabecalhoRemessa = (CabecalhoRemessaBancoBrasil) cabecalhoRemessaParam;
		
		// LoteServico is optional. When it is null the field is left unset, and createTrailler
		// later compares this field against "0000".
		if (cabecalhoRemessa.getLoteServico() != null)
		   header.setValue("LoteServico", FormataUtil.formatarValorPorTamanhoZeroEsquerda(cabecalhoRemessa.getLoteServico().toString(),4));
		
		// The registration number takes 14 positions here, while the lot header gives the same
		// data 15.
		header.setValue("CpfCnpj", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.getCpfCnpj().toString(),1));
   	    header.setValue("NumCpfCnpj", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.getNumCpfCnpj(),14));
		header.setValue("NumConvenio", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.getNumConvenio(),9));
		header.setValue("NumCarteira", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.getNumCarteira(),2));
		header.setValue("NumVarCarteira", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.getNumVarCarteira(),3));
		header.setValue("NumAgencia", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.getNumAgencia(),5));
		header.setValue("DigAgencia", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.getDigAgencia(),1));
		header.setValue("NumContaCorrente", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.getNumContaCorrente(),12));
		header.setValue("DigContaCorrente", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.getDigContaCorrente(),1));
		header.setValue("DigAgenciaConta", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.getDigAgenciaConta(),1));
		header.setValue("NomeEmpresa", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.getNomeEmpresa(),30));
		// DataGeracao goes through formataData. HoraGeracao is the string form of the time value
		// fitted to 6 positions.
		header.setValue("DataGeracao", FormataUtil.formataData(cabecalhoRemessa.getDataGeracao()));
		header.setValue("HoraGeracao", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.getHoraGeracao().toString(),6));
		// A null sequence number throws NullPointerException at toString, as do the other toString
		// calls in this method.
		header.setValue("NumRemessa", FormataUtil.formatarValorPorTamanhoZeroEsquerda(
						cabecalhoRemessa.getNumeroSequencialRemessa().toString(), 6));
		header.setValue("DensidadeArquivo", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.getDensidadeArquivo(),5));
		getFlatFile().addRecord(header);

		// Runs last so that the lot header is added after the file header record.
		createHeaderLote(cabecalhoRemessa.getCabecalhoLoteRemessaBancoBrasil());

	}
	
	/**
	 * Fills the lot header only from its own block object. Fields found in both headers, such as
	 * agency and account, must be set on each block separately.
	 */
	private void createHeaderLote(
			CabecalhoLoteRemessaBancoBrasil cabecalhoLote) {

		Record header = getFlatFile().createRecord("HeaderLote");
		
		
		if (cabecalhoLote.getLoteServico() != null)
		   header.setValue("LoteServico", FormataUtil.formatarValorPorTamanhoZeroEsquerda(cabecalhoLote.getLoteServico().toString(),4));
		
		header.setValue("CpfCnpj", FormataUtil.formatarValorPorTamanho(cabecalhoLote.getCpfCnpj().toString(),1));
   	    header.setValue("NumCpfCnpj", FormataUtil.formatarValorPorTamanho(cabecalhoLote.getNumCpfCnpj(),15));
		header.setValue("NumConvenio", FormataUtil.formatarValorPorTamanho(cabecalhoLote.getNumConvenio(),9));
		header.setValue("NumCarteira", FormataUtil.formatarValorPorTamanho(cabecalhoLote.getNumCarteira(),2));
		header.setValue("NumVarCarteira", FormataUtil.formatarValorPorTamanho(cabecalhoLote.getNumVarCarteira(),3));
		header.setValue("RemessaTeste", FormataUtil.formatarValorPorTamanho(cabecalhoLote.getRemessaTesteID(),2));
		header.setValue("NumAgencia", FormataUtil.formatarValorPorTamanho(cabecalhoLote.getNumAgencia(),5));
		header.setValue("DigAgencia", FormataUtil.formatarValorPorTamanho(cabecalhoLote.getDigAgencia(),1));
		header.setValue("NumContaCorrente", FormataUtil.formatarValorPorTamanho(cabecalhoLote.getNumContaCorrente(),12));
		header.setValue("DigContaCorrente", FormataUtil.formatarValorPorTamanho(cabecalhoLote.getDigContaCorrente(),1));
		header.setValue("DigAgenciaConta", FormataUtil.formatarValorPorTamanho(cabecalhoLote.getDigAgenciaConta(),1));
		header.setValue("NomeEmpresa", FormataUtil.formatarValorPorTamanho(cabecalhoLote.getNomeEmpresa(),30));
		// The lot's remittance number takes 8 zero-left positions, against 6 for NumRemessa in the
		// file header.
		header.setValue("NumeroRemessa",
                FormataUtil.formatarValorPorTamanhoZeroEsquerda(cabecalhoLote.getNumeroRemessa().toString(), 8));
		
		header.setValue("DataGeracao", FormataUtil.formataData(cabecalhoLote.getDataGeracao()));
		// DataCredito goes through formataData with no fallback text. DataMora and DataDesconto in
		// segment P instead pass an eight-zero string to formataDataToString.
		header.setValue("DataCredito", FormataUtil.formataData(cabecalhoLote.getDataCredito()));
		
		
		getFlatFile().addRecord(header);
		
	}
	
	/**
	 * Adds one SegmentoP record for a title, then builds its SegmentoQ payer record and attaches
	 * it to that P record. A block that is not DetalheObrigatorioDadosTitulosBancoBrasil fails the
	 * cast.
	 */
	@Override
	protected void createTransacaoTitulos(DetalheObrigatorio tituloParam) {
		
		Record transacaoTitulos = getFlatFile().createRecord("SegmentoP");
		DetalheObrigatorioDadosTitulosBancoBrasil dadosTitulosBancoBrasil = (DetalheObrigatorioDadosTitulosBancoBrasil) tituloParam;
		
		// As in the headers, LoteServico is written only when it is present.
		if (dadosTitulosBancoBrasil.getLoteServico() != null)
			   transacaoTitulos.setValue("LoteServico", FormataUtil.formatarValorPorTamanhoZeroEsquerda(dadosTitulosBancoBrasil.getLoteServico().toString(),4));

		
		// NumSeqRegistro comes from the title block, and the payer block supplies its own number
		// for segment Q. Nothing here derives one number from the other.
		transacaoTitulos.setValue("NumSeqRegistro", FormataUtil.formatarValorPorTamanhoZeroEsquerda(dadosTitulosBancoBrasil.getNumeroSequencialRegistro().toString(),5));
		transacaoTitulos.setValue("NumAgencia", FormataUtil.formatarValorPorTamanho(dadosTitulosBancoBrasil.getNumAgencia(),5));
		transacaoTitulos.setValue("DigAgencia", FormataUtil.formatarValorPorTamanho(dadosTitulosBancoBrasil.getDigAgencia(),1));
		transacaoTitulos.setValue("NumContaCorrente", FormataUtil.formatarValorPorTamanho(dadosTitulosBancoBrasil.getNumContaCorrente(),12));
		transacaoTitulos.setValue("DigContaCorrente", FormataUtil.formatarValorPorTamanho(dadosTitulosBancoBrasil.getDigContaCorrente(),1));
		transacaoTitulos.setValue("DigAgenciaConta", FormataUtil.formatarValorPorTamanho(dadosTitulosBancoBrasil.getDigAgenciaConta(),1));
		transacaoTitulos.setValue("NossoNumero", FormataUtil.formatarValorPorTamanho(dadosTitulosBancoBrasil.getNossoNumeroBB(),20));
		transacaoTitulos.setValue("NumeroDoDocumento", FormataUtil.formatarValorPorTamanho(dadosTitulosBancoBrasil.getNumeroDoDocumento(),15));
		transacaoTitulos.setValue("Vencimento", FormataUtil.formataData(dadosTitulosBancoBrasil.getVencimento()));
		// Valor and the later amounts (JurosDeMora, DescontoConcedido, IOF_Devido and
		// AbatimentoConcedido) are passed as returned, with no FormataUtil step.
		transacaoTitulos.setValue("Valor", dadosTitulosBancoBrasil.getValor());
		// getAceite must not be null, since its getValue result goes straight into the field.
		transacaoTitulos.setValue("Aceite", dadosTitulosBancoBrasil.getAceite().getValue());
		transacaoTitulos.setValue("Emissao", FormataUtil.formataData(dadosTitulosBancoBrasil.getEmissao()));
		transacaoTitulos.setValue("CodMora", FormataUtil.formatarValorPorTamanho(dadosTitulosBancoBrasil.getCodMora().toString(),1));
		// DataMora and DataDesconto go through formataDataToString, with an eight-zero string as
		// the second argument.
		transacaoTitulos.setValue("DataMora", FormataUtil.formataDataToString(dadosTitulosBancoBrasil.getDataMora(), "00000000"));
		transacaoTitulos.setValue("JurosDeMora", dadosTitulosBancoBrasil.getJurosDeMora());
		transacaoTitulos.setValue("CodigoDesconto", FormataUtil.formatarValorPorTamanho(dadosTitulosBancoBrasil.getCodigoDesconto().toString(),1));
		transacaoTitulos.setValue("DataDesconto", FormataUtil.formataDataToString(dadosTitulosBancoBrasil.getDataDesconto(), "00000000"));
		transacaoTitulos.setValue("DescontoConcedido", dadosTitulosBancoBrasil.getDescontoConcedido());
		transacaoTitulos.setValue("IOF_Devido", dadosTitulosBancoBrasil.getIOF_Devido());
		transacaoTitulos.setValue("AbatimentoConcedido", dadosTitulosBancoBrasil.getAbatimentoConcedido());
		transacaoTitulos.setValue("NossoNumeroEmp", FormataUtil.formatarValorPorTamanho(dadosTitulosBancoBrasil.getNossoNumeroEmp(),25));
		transacaoTitulos.setValue("CodigoProtesto", FormataUtil.formatarValorPorTamanho(dadosTitulosBancoBrasil.getCodigoProtesto().toString(),1));
		transacaoTitulos.setValue("DiasProtesto", FormataUtil.formatarValorPorTamanho(dadosTitulosBancoBrasil.getDiasProtesto().toString(),2));
		// NumeroContrato is zero-left formatted to 10 positions. Like the other toString calls, it
		// throws NullPointerException when the getter returns null.
		transacaoTitulos.setValue("NumeroContrato", FormataUtil.formatarValorPorTamanhoZeroEsquerda(dadosTitulosBancoBrasil.getNumeroContrato().toString(),10));
	
		
		
		// The P record is added to the flat file before segment Q is built. Q is nested inside it
		// rather than added at top level.
		getFlatFile().addRecord(transacaoTitulos);
		createTransacaoTitulosSeguimentoQ(transacaoTitulos,dadosTitulosBancoBrasil.getDetalheObrigatorioDadosPagadorBancoBrasil());
	}

	/**
	 * Attaches the payer segment to recordFather as an inner record instead of adding it to the
	 * flat file, so it stays tied to its parent P record.
	 */
	private void createTransacaoTitulosSeguimentoQ(Record recordFather,	DetalheObrigatorioDadosPagadorBancoBrasil dadosPagadorBancoBrasil) {
		
		Record transacaoTitulos = getFlatFile().createRecord("SegmentoQ");
		
		if (dadosPagadorBancoBrasil.getLoteServico() != null)
			   transacaoTitulos.setValue("LoteServico", FormataUtil.formatarValorPorTamanhoZeroEsquerda(dadosPagadorBancoBrasil.getLoteServico().toString(),4));
		
		transacaoTitulos.setValue("NumSeqRegistro", FormataUtil.formatarValorPorTamanhoZeroEsquerda(dadosPagadorBancoBrasil.getNumeroSequencialRegistro().toString(),5));
		// Brancos1 and CodigoRemessa hold fixed values, a single blank and "01", in every payer
		// record.
		transacaoTitulos.setValue("Brancos1", FormataUtil.formatarValorPorTamanho(" ",1));
		transacaoTitulos.setValue("CodigoRemessa", FormataUtil.formatarValorPorTamanho("01",2));
		transacaoTitulos.setValue("TipoInscricaoSacado", FormataUtil.formatarValorPorTamanho(dadosPagadorBancoBrasil.getTipoInscricaoSacado().toString(),1));
		transacaoTitulos.setValue("NumeroInscricaoSacado", FormataUtil.formatarValorPorTamanho(dadosPagadorBancoBrasil.getNumeroInscricaoSacado(),15));
		transacaoTitulos.setValue("NomeSacado", FormataUtil.formatarValorPorTamanho(dadosPagadorBancoBrasil.getNomeSacado(),40));
		transacaoTitulos.setValue("LogradouroSacado", FormataUtil.formatarValorPorTamanho(dadosPagadorBancoBrasil.getLogradouroSacado(),40));
		transacaoTitulos.setValue("BairroSacado", FormataUtil.formatarValorPorTamanho(dadosPagadorBancoBrasil.getBairroSacado(),15));
		// The postal code is split into a 5-position CepSacado and a 3-position SufixoCep, each
		// zero-left formatted from its own getter.
		transacaoTitulos.setValue("CepSacado", FormataUtil.formatarValorPorTamanhoZeroEsquerda(dadosPagadorBancoBrasil.getCepSacado().toString(),5));
		transacaoTitulos.setValue("SufixoCep", FormataUtil.formatarValorPorTamanhoZeroEsquerda(dadosPagadorBancoBrasil.getSufixoCep().toString(),3));
		transacaoTitulos.setValue("Cidade", FormataUtil.formatarValorPorTamanho(dadosPagadorBancoBrasil.getCidade(),15));
		transacaoTitulos.setValue("Estado", FormataUtil.formatarValorPorTamanho(dadosPagadorBancoBrasil.getEstado(),2));
		
			// Sacador avalista é opcional; sem ele os campos ficam sem valor
			try
			{
			   // Any exception in this block is swallowed, such as a NullPointerException from
			   // toString on a missing value. Fields set before the failing line stay set, so a
			   // present TipoSacadorAvalista with an absent SacadorAvalista leaves only the type
			   // filled.
			   transacaoTitulos.setValue("TipoSacadorAvalista", FormataUtil.formatarValorPorTamanho(dadosPagadorBancoBrasil.getTipoSacadorAvalista().toString(),1));
			   transacaoTitulos.setValue("SacadorAvalista", FormataUtil.formatarValorPorTamanho(dadosPagadorBancoBrasil.getSacadorAvalista().toString(),15));
			   transacaoTitulos.setValue("NomeSacadorAvalista", FormataUtil.formatarValorPorTamanho(dadosPagadorBancoBrasil.getNomeSacadorAvalista(),40));			   
			} catch (Exception e) 
			{
			}
			
			// CodBancoCorresp has its own try, so a failure here does not touch the guarantor
			// fields, and a failure there does not touch this one.
			try
			{
			   transacaoTitulos.setValue("CodBancoCorresp", FormataUtil.formatarValorPorTamanho(dadosPagadorBancoBrasil.getCodBancoCorresp().toString(),3));
			} catch (Exception e) 
			{
			}
			
		    // This line is outside any try, so an exception here reaches the caller.
		    transacaoTitulos.setValue("NossoNumeroNoBancoCorresp", FormataUtil.formatarValorPorTamanho(dadosPagadorBancoBrasil.getNossoNumeroNoBancoCorresp(),20));
		
		recordFather.addInnerRecord(transacaoTitulos);
	}

	@Override
	protected Record createDadosBoletos(DadosBoleto boleto) 
	{
        throw new UnsupportedOperationException("");
	}

	@Override
	protected Record createRateioDeCredito(RateioDeCredito rateioDeCredito) 
	{
		throw new UnsupportedOperationException("");
	}

	/**
	 * Adds the lot trailer first, then the file trailer, in the same order as the headers. The
	 * file header record is read back here, so createHeader must already have added it.
	 */
	@Override
	protected void createTrailler(RodapeRemessa trailler) {
		
		RodapeRemessaBancoBrasil rodapeRemessaBancoBrasil = (RodapeRemessaBancoBrasil) trailler;
		
		createTraillerLote(rodapeRemessaBancoBrasil.getRodapeRemessaLoteBancoBrasil());
		
		Record traillerArquivo = getFlatFile().createRecord("TraillerArquivo");
		// LoteServico comes from HeaderArquivo, not from the trailer block. When it reads "0000"
		// the trailer's LoteServico is left unset; otherwise it is copied, zero-left to 4
		// positions.
		String loteValue = getFlatFile().getRecord("HeaderArquivo").getValue("LoteServico").toString();

		if(!loteValue.equals("0000")) {
			traillerArquivo.setValue("LoteServico", FormataUtil.formatarValorPorTamanhoZeroEsquerda(loteValue, 4));
		}
		
		// QtdLotes, QtdArquivos and QtdContas come from the trailer block as given, each zero-left
		// to 6 positions. Nothing here counts the records actually added.
		traillerArquivo.setValue("QtdLotes",
                FormataUtil.formatarValorPorTamanhoZeroEsquerda(rodapeRemessaBancoBrasil.getQtdLotes().toString(), 6));

		traillerArquivo.setValue("QtdArquivos",
                FormataUtil.formatarValorPorTamanhoZeroEsquerda(rodapeRemessaBancoBrasil.getQtdArquivos().toString(), 6));
        
		traillerArquivo.setValue("QtdContas",
                FormataUtil.formatarValorPorTamanhoZeroEsquerda(rodapeRemessaBancoBrasil.getQtdContas().toString(), 6));
        
		getFlatFile().addRecord(traillerArquivo);

	}
	
	/**
	 * Unlike the headers, LoteServico has no null check here, so the lot trailer block must carry
	 * a lot number. QtdRegistros is taken from the block, not counted.
	 */
	private void createTraillerLote(RodapeRemessaLoteBancoBrasil rodapeRemessaLoteBancoBrasil) {
		
		Record traillerArquivo = getFlatFile().createRecord("TraillerLote");
			
		traillerArquivo.setValue("LoteServico",
                FormataUtil.formatarValorPorTamanhoZeroEsquerda(rodapeRemessaLoteBancoBrasil.getLoteServico().toString(), 4));
		
		traillerArquivo.setValue("QtdRegistros",
                FormataUtil.formatarValorPorTamanhoZeroEsquerda(rodapeRemessaLoteBancoBrasil.getQtdRegistros().toString(), 6));
        
		getFlatFile().addRecord(traillerArquivo);
	}

	@Override
	protected CabecalhoRetorno readHeader(Record header) {

		return null;
	}

	@Override
	protected List<DetalheRetorno> readTransacaoTitulos(
			Collection<Record> registrosDeTransacoes) {
        return null;
	}

	@Override
	protected RodapeRetorno readTrailler(Record trailler) {

        return null;

	}

}
