/*
 * Writes a fixed-width Z-reduction import file to a temporary .txt file: an opening record, one
 * type 1 record per row, and a closing record with the row count. For pending items
 * importacionReducaoZ writes the given list as is and adds each row's status. Otherwise
 * agruparReducaoZ first folds the CANCELADO, DESCONTO and NAO_TRIBUTADO rows into the other rows
 * of the same group. A local seq counter numbers every line in write order. An IOException is
 * logged and yields null.
 */
package com.lanbemex.ventaboletos.utilerias.archivointegracion;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.StringHelper;
import com.lanbemex.ventaboletos.utilerias.UtiliteriasFiscal;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionFiscalReducaoZVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.SituacaoTributaria;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class ArchivoIntegracionReducaoZ {

	private static final Logger log = Logger.getLogger(ArchivoIntegracionReducaoZ.class);

    public File importacionReducaoZ(Date inicio, Date fim, Empresa empresa, boolean isPendencias, List<ImportacionFiscalReducaoZVO> listReducao) {
        try {

            // The pending variant changes only the file name prefix; both names use the current
            // time, and createTempFile adds a generated part before .txt.
            String nomeArquivo = "fiscal_reducao_z_" + DateUtil.getStringDate(Calendar.getInstance().getTime(), "yyyyMMddhhmmss");
            if (isPendencias) {
                nomeArquivo = "fiscal_pendencia_reducao_z_" + DateUtil.getStringDate(Calendar.getInstance().getTime(), "yyyyMMddhhmmss");
            }

            File arquivo = File.createTempFile(nomeArquivo,".txt");
            PrintWriter gravarArq = new PrintWriter(new OutputStreamWriter(new FileOutputStream(arquivo), "UTF-8"));

            // seq is 1 for the opening line and is incremented before each detail line, so with
            // three rows the details get 2, 3 and 4.
            Integer seq = 1;

            //abertura de arquivo
            String cnpjFilial = StringHelper.retornaSomenteNumeros(empresa.getCnpj() == null? StringHelper.preencherStringEspacoEsquerda(null,14) : empresa.getCnpj());
            String brancos371 = StringHelper.preencherStringEspacoEsquerda(null, 371);
            String dataAgora =DateUtil.getStringDate(Calendar.getInstance().getTime(),"yyyyMMdd");
            String sequencial = StringHelper.preencherZeroEsquerda(seq.toString(),6);
            String abertura = UtiliteriasFiscal.aberturaDeArquivo("0", dataAgora, cnpjFilial, brancos371, sequencial);
            gravarArq.print(abertura + "\r\n");


            List<ImportacionFiscalReducaoZVO> list = null;
            if (isPendencias) {
                list = listReducao;
            } else {
                // Grouping drops the CANCELADO, DESCONTO and NAO_TRIBUTADO rows and changes the
                // kept rows in place, so the written list can be shorter than listReducao.
                list = agruparReducaoZ(listReducao);
            }


            for (ImportacionFiscalReducaoZVO ifrZ : list) {

                String dataMovimento = ifrZ.getDatamov();
                String cnpj = StringHelper.retornaSomenteNumeros(ifrZ.getCnpj() == null? StringHelper.preencherStringEspacoEsquerda(null,14) : ifrZ.getCnpj());
                //aqui pode ter dois digitos no impAliquota
                String impAliquota = ifrZ.getAliquota() == null ? "" : ifrZ.getAliquota().substring(0, 2);
                // The report number column is filled from the first two characters of the rate
                // code; a non-null code shorter than two characters throws
                // StringIndexOutOfBoundsException, which is not caught here.
                String numRelatorio = StringHelper.preencherZeroEsquerda(impAliquota, 6);
                String numPDV = StringHelper.preencherStringEspacoEsquerda(ifrZ.getNumpdv(), 10);
                String numSeriePDV = StringHelper.preencherStringEspacoEsquerda(ifrZ.getNumserie20(), 20);
                String numReducaoZ = StringHelper.preencherStringEspacoEsquerda(ifrZ.getCrz(), 5);
                String gtInicial = StringHelper.preencherZeroEsquerda(ifrZ.getGtInicial().toString(), 18);
                String gtFinal = StringHelper.preencherZeroEsquerda(ifrZ.getGtFinal().toString(), 18);
                String docFiscalInic = StringHelper.preencherStringEspacoEsquerda(ifrZ.getCooinicial(), 9);
                String docFiscalFinal = StringHelper.preencherStringEspacoEsquerda(ifrZ.getCoofinal(), 9);
                // The cancellation, substitution, discount, exempt, extra rate and other receipts
                // columns are always written as zero-filled fields.
                String valorCancel = StringHelper.preencherZeroEsquerda("", 8);
                String valorContabil = StringHelper.preencherZeroEsquerda(ifrZ.getVendabrutadiaria().toString(), 14);
                String subtributaria = StringHelper.preencherZeroEsquerda("", 14);
                String descontos = StringHelper.preencherZeroEsquerda("", 14);
                String isento = StringHelper.preencherZeroEsquerda("", 14);
                // A null non-taxed amount becomes an empty string and so a zero-filled column;
                // grouping leaves it null when no NAO_TRIBUTADO row came earlier in the group.
                String valorNaoTributado = ifrZ.getValorNaoTributado() == null? "" : ifrZ.getValorNaoTributado().toString();
                String naoTributado = StringHelper.preencherZeroEsquerda(valorNaoTributado, 14);
                String aliquota = StringHelper.preencherZeroEsquerda("", 14);
                // Only a seven-character code whose third character is the taxed marker supplies a
                // rate; its last four characters are taken, otherwise the field stays all zeros. A
                // null rate also leaves the field all zeros.
                if (ifrZ.getAliquota() != null && ifrZ.getAliquota().length() == 7 && ifrZ.getAliquota().substring(2, 3).equals(SituacaoTributaria.TRIBUTADO.getValue())) {
                    aliquota = ifrZ.getAliquota().substring(3, 7);
                    aliquota = StringHelper.preencherZeroEsquerda(aliquota, 14);
                }
                String aliquota2 = StringHelper.preencherZeroEsquerda("", 14);
                String aliquota3 = StringHelper.preencherZeroEsquerda("", 14);
                String aliquota4 = StringHelper.preencherZeroEsquerda("", 14);
                String coo = StringHelper.preencherStringEspacoEsquerda(ifrZ.getCoo(), 6);
                String outrosRecebimentos = StringHelper.preencherZeroEsquerda("", 14);
                // The tax is derived step by step: the 14-digit rate text is parsed as a double
                // and divided by CEM, the base is imposto divided by CEM, and the debited tax is
                // base times rate divided by CEM, each rounded by arredondar; an all-zero rate
                // field therefore gives zero tax.
                BigDecimal aliquotaCalc = BigDecimal.valueOf(Double.valueOf(aliquota) / UtiliteriasFiscal.CEM.doubleValue());
                aliquotaCalc = UtiliteriasFiscal.arredondar(aliquotaCalc);
                BigDecimal baseCalculo = UtiliteriasFiscal.arredondar(ifrZ.getImposto().divide(UtiliteriasFiscal.CEM));
                baseCalculo =  UtiliteriasFiscal.arredondar(baseCalculo);
                BigDecimal valorImposto = baseCalculo.multiply(aliquotaCalc.divide(UtiliteriasFiscal.CEM));
                valorImposto = UtiliteriasFiscal.arredondar(valorImposto);
                String impostoDebitado = UtiliteriasFiscal.formataZeroDecimal(valorImposto, 13);
                String dataReducaoZ = ifrZ.getDatareducao();
                String horaReducaoZ = ifrZ.getHorareducao();
                // Unlike the debited tax, this column writes imposto as it stands, without
                // dividing by CEM.
                String valorDocFiscal = StringHelper.preencherZeroEsquerda(ifrZ.getImposto().toString(), 13);
                String cro = StringHelper.preencherZeroEsquerda(ifrZ.getCro(), 4);
                String brancos = StringHelper.preencherStringEspacoEsquerda(null, 68);
                String status = StringHelper.preencherStringEspacoEsquerda(null, 10);
                // Only the pending variant fills the status column; otherwise it stays blank.
                if (isPendencias) status = StringHelper.preencherStringEspacoEsquerda(ifrZ.getStatus(), 10);
                // seq is advanced before formatting, so this line takes the number after the
                // previous line.
                seq++;
                sequencial = StringHelper.preencherZeroEsquerda(seq.toString(),6);

                String redZ = UtiliteriasFiscal.reducaoZ("1", dataMovimento, cnpj, numRelatorio, numPDV, numSeriePDV, numReducaoZ, gtInicial, gtFinal, docFiscalInic, docFiscalFinal, valorCancel, valorContabil, subtributaria, descontos, isento, naoTributado, aliquota, aliquota2, aliquota3, aliquota4, coo, outrosRecebimentos, impostoDebitado, dataReducaoZ, horaReducaoZ, valorDocFiscal, cro, status, brancos, sequencial);

                gravarArq.print(redZ + "\r\n");
            }

            // seq-1 is the number of detail lines written, since only the opening line came before
            // them; the closing line then takes the following number, e.g. 3 details and closing
            // number 5.
            Integer qtdeDoc = seq-1;
            seq++;
            String qtdeDocGerados = StringHelper.preencherZeroEsquerda(qtdeDoc.toString(), 6);
            String brancos387 = StringHelper.preencherStringEspacoEsquerda(null, 387);
            sequencial = StringHelper.preencherZeroEsquerda(seq.toString(),6);
            String fechamento = UtiliteriasFiscal.fechamentoDeArquivo("3", qtdeDocGerados, null, brancos387, sequencial);

            gravarArq.print( fechamento + "\r\n");

            gravarArq.close();
            return arquivo;
        } catch (IOException e) {
            log.error("",e);
            return null;
        }
    }

    /**
     * Each group must be contiguous in the input, because a new group starts whenever a row is not
     * equal to the group's first row. CANCELADO, DESCONTO and NAO_TRIBUTADO rows must also come
     * before the rows they affect, since running totals reach only later rows. Every aliquota must
     * be non-null, because equals is called on it.
     */
    private List<ImportacionFiscalReducaoZVO> agruparReducaoZ(List<ImportacionFiscalReducaoZVO> list) {
        List<ImportacionFiscalReducaoZVO> aux = new ArrayList<ImportacionFiscalReducaoZVO>();
        BigDecimal valorNaoTributado = null;
        BigDecimal valorNaoIncluido = BigDecimal.ZERO;
        ImportacionFiscalReducaoZVO item = null;
        for (ImportacionFiscalReducaoZVO ifr : list) {
            // equals against the group's first row decides the key; on a new key both running
            // totals are reset before this row is handled.
            if (!ifr.equals(item)) {
                valorNaoIncluido = BigDecimal.ZERO;
                valorNaoTributado = null;
                item = ifr;
            }
            String tipoMovimento = ifr.getAliquota();
            if (tipoMovimento.equals(SituacaoTributaria.CANCELADO.getValue()) || tipoMovimento.equals(SituacaoTributaria.DESCONTO.getValue())) {
                // Cancellation and discount amounts accumulate into valorNaoIncluido, and the row
                // itself is not added to the output.
                valorNaoIncluido = valorNaoIncluido.add(ifr.getImposto());
                ifr.setValorNaoIncluido(valorNaoIncluido);
            }else if(tipoMovimento.equals(SituacaoTributaria.NAO_TRIBUTADO.getValue())) {
                // This value is reset on a key change, so it applies only to later rows of the
                // same group.
                valorNaoTributado = ifr.getImposto();
                continue;
            }else{
                ifr.setValorNaoTributado(valorNaoTributado);
                ifr.setValorNaoIncluido(valorNaoIncluido);
                // Gross daily sales drop by the accumulated deductions; e.g. a cancellation of 10
                // and a discount of 5 ahead of a row with 100 leave 85 on that row.
                BigDecimal valorReducaoZ = ifr.getVendabrutadiaria().subtract(valorNaoIncluido);
                ifr.setVendabrutadiaria(valorReducaoZ);
                // The returned rows are the same objects as in the input list, changed in place.
                aux.add(ifr);
            }
        }
        return aux;
    }
 
}
