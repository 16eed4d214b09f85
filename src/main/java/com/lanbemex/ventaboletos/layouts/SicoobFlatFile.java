/*
 * Builds a SICOOB 240-position remittance flat file from the Sicoob-specific block objects by
 * filling named fields of texgit Records and adding them to the flat file returned by
 * getFlatFile(). The file-header hook also writes the lot header right after it. Each title hook
 * writes a segment P and nests a segment Q with payer data under that P. The trailer hook writes
 * the lot trailer first and the file trailer after it, so the lot closes before the file does.
 * Reading return files and building boleto or credit-split records are not supported and throw
 * UnsupportedOperationException.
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
import com.lanbemex.ventaboletos.blocos.sicoob.CabecalhoLoteRemessaSicoob;
import com.lanbemex.ventaboletos.blocos.sicoob.CabecalhoRemessaSicoob;
import com.lanbemex.ventaboletos.blocos.sicoob.DetalheObrigatorioDadosPagadorSicoob;
import com.lanbemex.ventaboletos.blocos.sicoob.DetalheObrigatorioSicoob;
import com.lanbemex.ventaboletos.blocos.sicoob.RodapeRemessaLoteSicoob;
import com.lanbemex.ventaboletos.blocos.sicoob.RodapeRemessaSicoob;
import com.lanbemex.ventaboletos.enuns.BancoLayout;
import com.lanbemex.ventaboletos.utils.FormataUtil;

import java.util.Collection;
import java.util.List;

import org.jrimum.texgit.Record;

/**
 * Layout prÃ©-definido do banco SICOOB
 */
public class SicoobFlatFile extends AbstractFlatFile implements RemessaInterface {

    /**
     * Fixes the layout to SICOOB_240_Envio, which is where the record names passed to createRecord
     * below are looked up.
     */
    public SicoobFlatFile() {
        super(BancoLayout.SICOOB_240_Envio);
    }

    @Override
    protected void createHeader(CabecalhoRemessa cabecalhoRemessaParam) {

        // Fields are set by name on the record and then added to the flat file, so each name must
        // match a field of the HeaderArquivo record in the chosen layout.
        Record header = getFlatFile().createRecord("HeaderArquivo");

        // The hook receives the generic header type, so anything other than a
        // CabecalhoRemessaSicoob fails here with ClassCastException.
        CabecalhoRemessaSicoob cabecalhoRemessa = (CabecalhoRemessaSicoob) cabecalhoRemessaParam;


        // getCpfCnpj() is turned into text with toString(), so a null value throws
        // NullPointerException before any formatting happens.
        header.setValue("CpfCnpj", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.
                getCpfCnpj().toString(), 1));
        header.setValue("NumCpfCnpj", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.
                getNumCpfCnpj(), 14));
        header.setValue("NumAgencia", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.
                getNumAgencia(), 5));
        header.setValue("DigAgencia", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.
                getDigAgencia(), 1));
        header.setValue("NumContaCorrente", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.
                getNumContaCorrente(), 12));
        header.setValue("DigContaCorrente", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.
                getDigContaCorrente(), 1));
        header.setValue("NomeEmpresa", FormataUtil.formatarValorPorTamanho(cabecalhoRemessa.
                getNomeEmpresa(), 30));
        // The remittance number is converted to text first and then sized to 6 with the zero-left
        // variant; for example, 42 becomes the string "42" before it is sized.
        header.setValue("NumRemessa", FormataUtil.formatarValorPorTamanhoZeroEsquerda(
                cabecalhoRemessa.getNumRemessa().toString(), 6));
        // The same getDataGravacao value feeds both the date and the time fields. ddMMyyyy gives
        // an 8-character day-month-year and HHmmss a 6-character 24-hour time, with "000000"
        // passed as the second argument in both calls.
        header.setValue("DataGeracao", FormataUtil.formataDataToString(cabecalhoRemessa.
                getDataGravacao(), "000000", "ddMMyyyy"));
        header.setValue("HoraGeracao", FormataUtil.formataDataToString(cabecalhoRemessa.
                getDataGravacao(), "000000", "HHmmss"));

        getFlatFile().addRecord(header);

        // The lot header is written only from here, immediately after the file header, so a header
        // call always yields the two records in that order.
        createHeaderLote(cabecalhoRemessa.getCabecalhoLoteRemessaSicoob());
    }

    /**
     * Fills the HeaderLote record. It repeats the company and account data from the nested lot
     * block, not from the file header.
     */
    private void createHeaderLote(CabecalhoLoteRemessaSicoob cabecalhoLote){

        Record header = getFlatFile().createRecord("HeaderLote");

        // LoteServico is the only field here guarded against null; when it is null the field is
        // simply not set.
        if(cabecalhoLote.getLoteServico() != null)
            header.setValue("LoteServico", FormataUtil.formatarValorPorTamanhoZeroEsquerda(
                    cabecalhoLote.getLoteServico().toString(), 4));
        header.setValue("NumCpfCnpj", FormataUtil.formatarValorPorTamanho(cabecalhoLote.
                getNumCpfCnpj(), 14));
        header.setValue("CpfCnpj", FormataUtil.formatarValorPorTamanho(cabecalhoLote.
                getCpfCnpj().toString(), 1));
        header.setValue("NumAgencia", FormataUtil.formatarValorPorTamanho(cabecalhoLote.
                getNumAgencia(), 5));
        header.setValue("DigAgencia", FormataUtil.formatarValorPorTamanho(cabecalhoLote.
                getDigAgencia(), 1));
        header.setValue("NumContaCorrente", FormataUtil.formatarValorPorTamanho(cabecalhoLote.
                getNumContaCorrente(), 12));
        header.setValue("DigContaCorrente", FormataUtil.formatarValorPorTamanho(cabecalhoLote.
                getDigContaCorrente(), 1));
        header.setValue("NomeEmpresa", FormataUtil.formatarValorPorTamanho(cabecalhoLote.
                getNomeEmpresa(), 30));
        // The lot uses an 8-wide remittance number, where the file header uses a 6-wide NumRemessa
        // from a separate getter.
        header.setValue("NumeroRemessa", FormataUtil.formatarValorPorTamanhoZeroEsquerda(
                cabecalhoLote.getNumeroRemessa().toString(), 8));
        header.setValue("DataGeracao", FormataUtil.formataData(cabecalhoLote.getDataGeracao()));

        getFlatFile().addRecord(header);

    }

    /**
     * Writes one title as a SegmentoP record and then builds its SegmentoQ from the nested payer
     * block, so each call produces a P with one Q attached.
     */
    @Override
	protected void createTransacaoTitulos(DetalheObrigatorio tituloParam) {

        Record transacaoTitulos = getFlatFile().createRecord("SegmentoP");

        DetalheObrigatorioSicoob dadosTitulos = (DetalheObrigatorioSicoob) tituloParam;

        // A null lot number leaves the field unset. By contrast, getNumSeqRegistro, getCodMora,
        // getCodigoDesconto, getCodigoProtesto, getDiasProtesto and getNumeroContrato are all
        // dereferenced with toString(), so any of them being null throws NullPointerException.
        if(dadosTitulos.getLoteServico() != null)
            transacaoTitulos.setValue("LoteServico", FormataUtil.formatarValorPorTamanhoZeroEsquerda(
                    dadosTitulos.getLoteServico().toString(), 4));
        transacaoTitulos.setValue("NumSeqRegistro", FormataUtil.formatarValorPorTamanhoZeroEsquerda(
                dadosTitulos.getNumSeqRegistro().toString(), 5));
        transacaoTitulos.setValue("NumAgencia", FormataUtil.formatarValorPorTamanho(
                dadosTitulos.getNumAgencia(), 5));
        transacaoTitulos.setValue("DigAgencia", FormataUtil.formatarValorPorTamanho(
                dadosTitulos.getDigAgencia(), 1));
        transacaoTitulos.setValue("NumContaCorrente", FormataUtil.formatarValorPorTamanho(
                dadosTitulos.getNumContaCorrente(), 12));
        transacaoTitulos.setValue("DigContaCorrente", FormataUtil.formatarValorPorTamanho(
                dadosTitulos.getDigContaCorrente(), 1));
        transacaoTitulos.setValue("NossoNumero", FormataUtil.formatarValorPorTamanho(
                dadosTitulos.getNossoNumero(), 20));
        // CodCarteira, Valor, JurosDeMora and the discount, IOF and rebate amounts are passed
        // without FormataUtil, so how they are rendered depends on the layout's field definitions.
        transacaoTitulos.setValue("CodCarteira", dadosTitulos.getCodCarteira());
        transacaoTitulos.setValue("NumeroDoDocumento",
                FormataUtil.formatarValorPorTamanho(dadosTitulos.getNumeroDoDocumento(), 15));
        transacaoTitulos.setValue("Vencimento", FormataUtil.formataData(dadosTitulos.getVencimento()));
        transacaoTitulos.setValue("Valor", dadosTitulos.getValor());
        transacaoTitulos.setValue("Emissao", FormataUtil.formataData(dadosTitulos.getEmissao()));
         transacaoTitulos.setValue("CodMora",
                FormataUtil.formatarValorPorTamanho(dadosTitulos.getCodMora().toString(),1));
        // Mora and discount dates go through formataDataToString with an 8-zero string as the
        // second argument, unlike Vencimento and Emissao, which use formataData.
        transacaoTitulos.setValue("DataMora", FormataUtil.formataDataToString(dadosTitulos.getDataMora(),
                "00000000"));
        transacaoTitulos.setValue("JurosDeMora", dadosTitulos.getJurosDeMora());
        transacaoTitulos.setValue("CodigoDesconto", FormataUtil.formatarValorPorTamanho(
                dadosTitulos.getCodigoDesconto().toString(), 1));
        transacaoTitulos.setValue("DataDesconto", FormataUtil.formataDataToString(
                dadosTitulos.getDataDesconto(),
                "00000000"));
        transacaoTitulos.setValue("DescontoConcedido", dadosTitulos.getDescontoConcedido());
        transacaoTitulos.setValue("IOF_Devido", dadosTitulos.getIofDevido());
        transacaoTitulos.setValue("AbatimentoConcedido", dadosTitulos.getAbatimentoConcedido());
        transacaoTitulos.setValue("NossoNumeroEmp", FormataUtil.formatarValorPorTamanho(
                dadosTitulos.getNossoNumeroEmp(), 25));
        transacaoTitulos.setValue("CodigoProtesto", FormataUtil.formatarValorPorTamanho(
                dadosTitulos.getCodigoProtesto().toString(), 1));
        transacaoTitulos.setValue("DiasProtesto", FormataUtil.formatarValorPorTamanho(
                dadosTitulos.getDiasProtesto().toString(), 2));
        transacaoTitulos.setValue("NumeroContrato", FormataUtil.formatarValorPorTamanhoZeroEsquerda(
                dadosTitulos.getNumeroContrato().toString(), 10));

        // P is added to the flat file before Q is built, and Q is attached to this same record
        // object afterwards.
        getFlatFile().addRecord(transacaoTitulos);

        createTransacaoTitulosSeguimentoQ(transacaoTitulos, 
                dadosTitulos.getDetalheObrigatorioDadosPagadorSicoob());
	}

    /**
     * Builds the payer segment and attaches it as an inner record of the given P record instead of
     * adding it to the flat file directly, so it belongs to that P.
     */
    private void  createTransacaoTitulosSeguimentoQ(Record recordFather,
            DetalheObrigatorioDadosPagadorSicoob dadosPagadorSicoobl){

        	Record transacaoTitulos = getFlatFile().createRecord("SegmentoQ");

        if (dadosPagadorSicoobl.getLoteServico() != null) {
            transacaoTitulos.setValue("LoteServico", FormataUtil.formatarValorPorTamanhoZeroEsquerda(
                    dadosPagadorSicoobl.getLoteServico().toString(), 4));
        }
         // The Q sequence number comes from the payer block's own getter, not from the P block, so
         // the caller must supply consistent numbering in both.
         transacaoTitulos.setValue("NumSeqRegistro",FormataUtil.
                    formatarValorPorTamanhoZeroEsquerda(dadosPagadorSicoobl.getNumeroSequencialRegistro().
                    toString(),5));
        transacaoTitulos.setValue("TipoInscricaoSacado", FormataUtil.formatarValorPorTamanho(
                dadosPagadorSicoobl.getTipoInscricaoSacado().toString(), 1));
        transacaoTitulos.setValue("NumeroInscricaoSacado",FormataUtil.
                    formatarValorPorTamanho(dadosPagadorSicoobl.getNumeroInscricaoSacado(),15));
        transacaoTitulos.setValue("NomeSacado", FormataUtil.formatarValorPorTamanho(
                    dadosPagadorSicoobl.getNomeSacado(), 40));
         transacaoTitulos.setValue("LogradouroSacado", FormataUtil.formatarValorPorTamanho(
                    dadosPagadorSicoobl.getLogradouroSacado(), 40));
         transacaoTitulos.setValue("BairroSacado", FormataUtil.formatarValorPorTamanho(
                    dadosPagadorSicoobl.getBairroSacado(), 15));
         // The postal code is written as two fields, a 5-wide CepSacado and a 3-wide SufixoCep,
         // each taken from its own getter and converted with toString().
         transacaoTitulos.setValue("CepSacado", FormataUtil.formatarValorPorTamanhoZeroEsquerda(
                    dadosPagadorSicoobl.getCepSacado().toString(), 5));
         transacaoTitulos.setValue("SufixoCep", FormataUtil.formatarValorPorTamanhoZeroEsquerda(
                    dadosPagadorSicoobl.getSufixoCep().toString(), 3));
         transacaoTitulos.setValue("Cidade", FormataUtil.formatarValorPorTamanho(
                    dadosPagadorSicoobl.getCidade() , 15));
         transacaoTitulos.setValue("Estado", FormataUtil.formatarValorPorTamanho(
                    dadosPagadorSicoobl.getCveEstado() , 2));
         // Banco correspondente e opcional; falhas ao preenche-lo sao ignoradas
         try{
         // A null getCodBancoCorresp() throws NullPointerException inside the try, which the catch
         // swallows, so the field is left unset and the method continues.
         transacaoTitulos.setValue("CodBancoCorresp", FormataUtil.formatarValorPorTamanho(
                    dadosPagadorSicoobl.getCodBancoCorresp().toString(), 3));
        }catch(Exception e){

        }

         // This field sits outside the try, so a failure here is not ignored.
         transacaoTitulos.setValue("NossoNumeroNoBancoCorresp", FormataUtil.formatarValorPorTamanho(
                    dadosPagadorSicoobl.getNossoNumeroNoBancoCorresp(), 20));

        // Attaching Q only at the end means a failure in any field above leaves the P record
        // without a Q.
        recordFather.addInnerRecord(transacaoTitulos);
    }

    /**
     * Casts to RodapeRemessaSicoob and writes the lot trailer before the file trailer, mirroring
     * the header order in which the lot header follows the file header.
     */
    @Override
    protected void createTrailler(RodapeRemessa trailler) {

        RodapeRemessaSicoob rodapeRemessaSicoob = (RodapeRemessaSicoob) trailler;

        createTraillerLote(rodapeRemessaSicoob.getRodapeRemessaLoteSicoob());

        Record traillerArquivo = getFlatFile().createRecord("TraillerArquivo");

        // The three counts are taken as given from the block and not computed from the records
        // added earlier, so the caller must keep them consistent with the records written.
        traillerArquivo.setValue("QtdLotes", FormataUtil.formatarValorPorTamanhoZeroEsquerda(
                rodapeRemessaSicoob.getQtdLotes().toString(), 6));
        traillerArquivo.setValue("QtdArquivos", FormataUtil.formatarValorPorTamanhoZeroEsquerda(
                rodapeRemessaSicoob.getQtdArquivos().toString(), 6));
        traillerArquivo.setValue("QtdContas", FormataUtil.formatarValorPorTamanhoZeroEsquerda(
                rodapeRemessaSicoob.getQtdContas().toString(), 6));

        getFlatFile().addRecord(traillerArquivo);

    }

    /**
     * Closes the lot with the title count and total value supplied by the block. LoteServico is
     * again set only when it is not null.
     */
    private void createTraillerLote(RodapeRemessaLoteSicoob rodapeRemessaLoteSicoob){

        Record traillerArquivo = getFlatFile().createRecord("TraillerLote");

       if(rodapeRemessaLoteSicoob.getLoteServico() != null)
                traillerArquivo.setValue("LoteServico", FormataUtil.formatarValorPorTamanhoZeroEsquerda(
                        rodapeRemessaLoteSicoob.getLoteServico().toString(), 4));
        traillerArquivo.setValue("QtdTitulosSimples", FormataUtil.formatarValorPorTamanhoZeroEsquerda(
                rodapeRemessaLoteSicoob.getQtdRegistros().toString(), 6));
        // The value is converted with toString() and then sized to 15 with the zero-left variant,
        // so its text form must fit the layout field.
        traillerArquivo.setValue("ValorTitulosSimples", FormataUtil.formatarValorPorTamanhoZeroEsquerda(
                rodapeRemessaLoteSicoob.getValorRegistros().toString(), 15));

        getFlatFile().addRecord(traillerArquivo);
    }
    
    /**
     * This class only writes remittance files, so every return-reading hook throws
     * UnsupportedOperationException.
     */
    @Override
    protected CabecalhoRetorno readHeader(Record
            header) {
        throw new UnsupportedOperationException("Somente classe de Retorno.");
    }

    @Override
    protected List<DetalheRetorno> readTransacaoTitulos(Collection<Record>
            registrosDeTransacoes) {
        throw new UnsupportedOperationException("Somente classe de Retorno.");
    }

    @Override
    protected RodapeRetorno readTrailler(
            Record trailler) {
        throw new UnsupportedOperationException("Somente classe de Retorno.");
    }

    /**
     * This layout defines no separate boleto-data record; the hook throws
     * UnsupportedOperationException.
     */
    @Override
    protected Record createDadosBoletos(DadosBoleto boleto) {
        throw new UnsupportedOperationException("N\u00c3\u00a3o necess\u00c3\u00a1rio...");
    }

    /**
     * Credit-split records are not produced by this layout either, so this hook throws as well.
     */
    @Override
    protected Record createRateioDeCredito(RateioDeCredito rateioDeCredito) {
        throw new UnsupportedOperationException("N\u00c3\u00a3o necess\u00c3\u00a1rio...");
    }
   
}
