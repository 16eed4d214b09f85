/*
 * Builds four grouped or sorted fiscal summaries (CFC, CCF, ICF, PRC) from one shared list of
 * per-coupon base rows. Callers fill the base list through its getter, then call gerarListas,
 * which runs the four private builders one after another. Each builder clears its own output list,
 * reads every base row, groups rows through a HashMap keyed by a concatenated string where needed,
 * and then sorts, because HashMap iteration order is unspecified. Tax figures come from the taxed
 * value, a base-reduction percentage and a rate percentage. A 20% reduction with a 12% rate on 100
 * gives a base of 80 and tax of 9.6.
 */
package com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo;

import com.lanbemex.ventaboletos.utilerias.MoneyHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the input rows and the four derived lists; instances are not synchronised, so one thread
 * should fill and generate.
 */
public class ExportacaoECF {

    /**
     * Input rows shared by all four builders; none of them modifies this list or its elements.
     */
    private List<ExportacaoECFBase> listaRegistroECF;
    /**
     * Outputs, each rebuilt from scratch by its builder on every gerarListas call.
     */
    private List<ExportacaoECFTipoCFC> listaRegistroECFTipoCFC;
    private List<ExportacaoECFTipoCCF> listaRegistroECFTipoCCF;
    private List<ExportacaoECFTipoICF> listaRegistroECFTipoICF;
    private List<ExportacaoECFTipoPRC> listaRegistroECFTipoPRC;

    public ExportacaoECF() {
        listaRegistroECF = new ArrayList<>(0);
        listaRegistroECFTipoCFC = new ArrayList<>(0);
        listaRegistroECFTipoCCF = new ArrayList<>(0);
        listaRegistroECFTipoICF = new ArrayList<>(0);
        listaRegistroECFTipoPRC = new ArrayList<>(0);
    }

    /**
     * Returns the live list rather than a copy, so adding to it here is how rows reach the
     * builders.
     */
    public List<ExportacaoECFBase> getListaRegistroECF() {
        return listaRegistroECF;
    }

    public List<ExportacaoECFTipoCFC> getListaRegistroECFTipoCFC() {
        return listaRegistroECFTipoCFC;
    }


    public List<ExportacaoECFTipoCCF> getListaRegistroECFTipoCCF() {
        return listaRegistroECFTipoCCF;
    }

    public List<ExportacaoECFTipoICF> getListaRegistroECFTipoICF() {
        return listaRegistroECFTipoICF;
    }

    public List<ExportacaoECFTipoPRC> getListaRegistroECFTipoPRC() {
        return listaRegistroECFTipoPRC;
    }

    /**
     * Must run after the base list is filled; running it again replaces the four outputs instead
     * of appending. The builders share no intermediate state, so their order does not change the
     * results.
     */
    public void gerarListas() {
        gerarCFC();
        gerarCCF();
        gerarICF();
        gerarPRC();
    }


    // Gerar CFC
    private void gerarCFC() {
        // Clearing first keeps repeated generation from duplicating records.
        listaRegistroECFTipoCFC.clear();
        ExportacaoECFTipoCFC registro = null;
        Map<String, ExportacaoECFTipoCFC> group = new HashMap<>(0);
        for (ExportacaoECFBase base : listaRegistroECF) {

            // Rows sharing every one of these header values collapse into one CFC record; fields
            // outside the key, such as contadorReducao, are not used to split groups.
            String key = base.getEcf() + "-" + base.getNumeroSerie() + "-" + base.getDataEmissao() + "-" +
                    base.getCooInicial() + "-" + base.getCooFinal() + "-" + base.getCooReducaoZ() + "-" +
                    base.getCro() + "-" + base.getCooReducaoZ() + "-" + base.getEstabelecimento() + "-" +
                    base.getEstabelecimentoECF() + "-" + base.getNumeroIdentificacaoECF() + "-" + base.getUfOrigem();
            // Per-row amounts start at zero; the group's running totals are added below when the
            // key already exists.
            BigDecimal totalisenta = BigDecimal.ZERO;
            BigDecimal totalvenda = BigDecimal.ZERO;
            // Only rows flagged isenta == 1 count toward the exempt total, but every row counts
            // toward the sales total.
            if (base.getIsenta() == 1)
                totalisenta = MoneyHelper.somar(totalisenta, base.getValorTributado());
            totalvenda = MoneyHelper.somar(totalvenda, base.getValorTributado());
            // Example: rows of 10 (exempt) and 20 (not exempt) with the same key end as
            // valorIsentas 10 and valorTotal 30.
            if (group.containsKey(key)) {
                registro = group.get(key);
                totalisenta = MoneyHelper.somar(totalisenta, registro.getValorIsentas());
                totalvenda = MoneyHelper.somar(totalvenda, registro.getValorTotal());
            } else {
                registro = new ExportacaoECFTipoCFC();
            }
            // Header fields are overwritten by every row in the group, so the last row read
            // supplies the values not in the key.
            registro.setEstabelecimento(base.getEstabelecimento());
            registro.setDataEmissao(base.getDataEmissao());
            registro.setNumeroIdentificacaoECF(base.getNumeroIdentificacaoECF());
            registro.setEcf(base.getEcf());
            registro.setCooReducaoZ(base.getCooReducaoZ());
            registro.setCooInicial(base.getCooInicial());
            registro.setCooFinal(base.getCooFinal());
            registro.setContadorReducao(base.getContadorReducao());
            registro.setCro(base.getCro());
            registro.setEstabelecimentoECF(base.getEstabelecimentoECF());
            registro.setNumeroSerie(base.getNumeroSerie());
            registro.setInfoPadraoBilhetePassagem(base.getInfoPadraoBilhetePassagem());
            registro.setValorIsentas(totalisenta);
            registro.setValorTotal(totalvenda);

            group.put(key, registro);
        }

        // HashMap order is arbitrary, so the sort below decides the output order.
        for (Map.Entry<String, ExportacaoECFTipoCFC> entry : group.entrySet()) {
            listaRegistroECFTipoCFC.add(entry.getValue());
        }

        Collections.sort(listaRegistroECFTipoCFC, new Comparator<ExportacaoECFTipoCFC>() {
            @Override
            public int compare(final ExportacaoECFTipoCFC e1, final ExportacaoECFTipoCFC e2) {
                // Sorts by emission date text followed by ECF id, with a missing id treated as
                // "000"; dates therefore order as strings.
                String c1 = e1.getDataEmissao() + (e1.getNumeroIdentificacaoECF() == null ? "000" : e1.getNumeroIdentificacaoECF());
                String c2 = e2.getDataEmissao() + (e2.getNumeroIdentificacaoECF() == null ? "000" : e2.getNumeroIdentificacaoECF());
                return c1.compareToIgnoreCase(c2);
            }
        });
    }

    // Gerar CCF
    private void gerarCCF() {
        // Produces one CCF record per base row with nonzero value; no grouping is done here.
        listaRegistroECFTipoCCF.clear();
        ExportacaoECFTipoCCF registro = null;
        for (ExportacaoECFBase base : listaRegistroECF) {
            BigDecimal valorTributado = base.getValorTributado();
            registro = new ExportacaoECFTipoCCF();

            registro.setEcf(base.getEcf());
            registro.setDataEmissao(base.getDataEmissao());
            registro.setCoo(base.getCoo());
            registro.setValorServico(valorTributado);
            // Discount, participant, surcharge and the tax code are reset explicitly so that only
            // the rules below set them.
            registro.setDescontoGlobal(null);
            registro.setCodigoParticipante(null);
            registro.setSituacaoCOO(0);
            registro.setAcrescimo(null);
            registro.setNumFolioSistema(base.getNumFolioSistema());
            registro.setCodigoSituacaoTribColunaB(null);
            // Exempt rows get tax situation code 40; others get 0 or 20 below.
            if (base.getIsenta() == 1)
                registro.setCodigoSituacaoTribColunaB(40);
            registro.setUfOrigem(base.getUfOrigem());
            registro.setMunicipioOrigem(base.getMunicipioOrigem());
            registro.setUfDestino(base.getUfDestino());
            // The CFOP depends only on whether origin and destination states are equal: 5357
            // within one state, 6357 across states.
            if (base.getUfOrigem().equals(base.getUfDestino()))
                registro.setCfop(5357);
            else
                registro.setCfop(6357);
            // For non-exempt rows a zero reduction gives code 0 and any other reduction gives 20.
            if (registro.getCodigoSituacaoTribColunaB() == null)
                registro.setCodigoSituacaoTribColunaB(base.getReducaoBaseCalcICMS().compareTo(BigDecimal.ZERO) == 0 ? 0 : 20);

            BigDecimal valorTotal, red_base_calc_icms, tributacao_importacao;
            valorTotal = valorTributado;
            red_base_calc_icms = MoneyHelper.instanciar(base.getReducaoBaseCalcICMS());
            tributacao_importacao = MoneyHelper.instanciar(base.getTributacaoImportacao());
            BigDecimal valorBaseCalculoICMS = BigDecimal.ZERO;
            // Among the codes this method assigns (0, 20, 40), only 40 appears in the listed set,
            // so only exempt rows have their rate zeroed.
            if (!(registro.getCodigoSituacaoTribColunaB() == 0) &&
                    "30|40|41|50|60".contains(registro.getCodigoSituacaoTribColunaB().toString()))
                tributacao_importacao = BigDecimal.ZERO;
            // Example: total 100 with a 20% reduction gives 100 - 100 × 0.20 = 80. Dividing by 100
            // always terminates, so the exact BigDecimal divide does not throw.
            if (red_base_calc_icms != null)
                valorBaseCalculoICMS = valorTotal.subtract(valorTotal.multiply(red_base_calc_icms.divide(BigDecimal.valueOf(100.0))));
            else
                valorBaseCalculoICMS = valorTotal;
            // Exempt rows carry no calculation base at all instead of a zero one.
            if (base.getIsenta() == 1)
                valorBaseCalculoICMS = null;
            registro.setValorTotal(valorTotal);
            // Tax type 2 marks exempt (code 40) rows; every other row is 1.
            registro.setTributacaoICMS(registro.getCodigoSituacaoTribColunaB() == 40 ? 2 : 1);
            registro.setValorBaseCalculoICMS(valorBaseCalculoICMS);
            registro.setAliquotaICMS(tributacao_importacao);
            // Rows whose total is zero are built but not kept.
            if (!(valorTotal.doubleValue() == 0.0))
                listaRegistroECFTipoCCF.add(registro);
        }

        Collections.sort(listaRegistroECFTipoCCF, new Comparator<ExportacaoECFTipoCCF>() {
            @Override
            public int compare(final ExportacaoECFTipoCCF e1, final ExportacaoECFTipoCCF e2) {
                // COO values are zero-padded to six digits so that string order matches numeric
                // order; COO 1 is remapped to 999999 so it sorts last.
                String c1 = String.format("%06d", e1.getCoo());
                String c2 = String.format("%06d", e2.getCoo());
                if (c1.equals("000001"))
                    c1 = "999999";
                if (c2.equals("000001"))
                    c2 = "999999";
                return c1.compareToIgnoreCase(c2);
            }
        });
    }

    // Gerar Tipo ICF
    private void gerarICF() {
        // Groups taxed items into ICF totals per ECF, date, destination state, CFOP, tax code and
        // origin municipality.
        listaRegistroECFTipoICF.clear();
        ExportacaoECFTipoICF registro = null;
        Map<String, ExportacaoECFTipoICF> group = new HashMap<>();

        for (ExportacaoECFBase base : listaRegistroECF) {

            BigDecimal valorTotal = base.getValorTributado();
            // Rows without a value or with a zero value contribute nothing and are skipped.
            if (valorTotal == null || valorTotal.doubleValue() == 0.0)
                continue;
            BigDecimal red_base_calc_icms, porc_red_municipal, porc_red_estadual, tributacao_importacao;
            red_base_calc_icms = MoneyHelper.instanciar(base.getReducaoBaseCalcICMS());
            porc_red_municipal = MoneyHelper.instanciar(base.getPorcReducaoMunicipal());
            porc_red_estadual = MoneyHelper.instanciar(base.getPorcReducaoEstadual());
            tributacao_importacao = MoneyHelper.instanciar(base.getTributacaoImportacao());
            BigDecimal valorBaseCalculoICMS = BigDecimal.ZERO;
            // Example: total 100, reduction 20 and rate 12 give base 80, debited tax 9.6 and
            // "other" 20 (the reduced-away part).
            if (red_base_calc_icms != null) {
                BigDecimal aRed_base_calc_icms;
                aRed_base_calc_icms = MoneyHelper.dividir(red_base_calc_icms, BigDecimal.valueOf(100.0));
                valorBaseCalculoICMS = MoneyHelper.subtrair(valorTotal, MoneyHelper.multiplicar(valorTotal, aRed_base_calc_icms));
            } else
                valorBaseCalculoICMS = valorTotal;
            BigDecimal valorICMSDebitado = BigDecimal.ZERO;
            if (tributacao_importacao != null) {
                BigDecimal aTributacao_importacao;
                aTributacao_importacao = MoneyHelper.dividir(tributacao_importacao, BigDecimal.valueOf(100.0));
                valorICMSDebitado = MoneyHelper.multiplicar(valorBaseCalculoICMS, aTributacao_importacao);
            }
            BigDecimal valorICMSIsento = BigDecimal.ZERO;
            BigDecimal valorICMSOutros = MoneyHelper.subtrair(valorTotal, valorBaseCalculoICMS);

            String ecf = base.getEcf();
            String datamov = base.getDataEmissao();
            String ufDestino = "";
            String ufOrigem = "";
            Integer municipioOrigem = 0;
            Integer cfop = 0;

            Integer codigoSituacaoTribColunaB = null;

            // Exempt rows move the whole total into "other" at first; the code-40 block below then
            // moves it into the exempt column.
            if (base.getIsenta() == 1) {
                codigoSituacaoTribColunaB = 40;
                valorICMSOutros = valorTotal;
            }

            ufDestino = base.getUfDestino();
            ufOrigem = base.getUfOrigem();
            municipioOrigem = base.getMunicipioOrigem();
            if (base.getUfOrigem().equals(base.getUfDestino()))
                cfop = 5357;
            else
                cfop = 6357;

            // The null reduction reads as zero through the base getter, so a row with no reduction
            // gets code 0.
            if (codigoSituacaoTribColunaB == null)
                codigoSituacaoTribColunaB = (base.getReducaoBaseCalcICMS().compareTo(BigDecimal.ZERO) == 0 ? 0 : 20);

            // Code 40 zeroes every taxed column and reports the full value as exempt.
            if (codigoSituacaoTribColunaB == 40) {
                tributacao_importacao = BigDecimal.ZERO;
                valorBaseCalculoICMS = BigDecimal.ZERO;
                valorICMSDebitado = BigDecimal.ZERO;
                valorICMSOutros = BigDecimal.ZERO;
                valorICMSIsento = valorTotal;
            }

            // The tax code is part of the key, so exempt and taxed rows with the same ECF and date
            // stay in separate groups.
            String key = ecf + "|" + datamov + "|" + ufDestino + "|" + cfop.toString() + "|" +
                    codigoSituacaoTribColunaB.toString() + "|" + municipioOrigem;
            // Existing groups add the current row's amounts to their totals; rate and reducers are
            // not updated.
            if (group.containsKey(key)) {
                registro = group.get(key);

                valorTotal = MoneyHelper.somar(valorTotal, registro.getValorTotal());
                valorBaseCalculoICMS = MoneyHelper.somar(valorBaseCalculoICMS, registro.getValorBaseCalculoICMS());
                valorICMSDebitado = MoneyHelper.somar(valorICMSDebitado, registro.getValorICMSDebitado());
                valorICMSIsento = MoneyHelper.somar(valorICMSIsento, registro.getValorICMSIsento());
                valorICMSOutros = MoneyHelper.somar(valorICMSOutros, registro.getValorICMSOutros());
            } else {
                // Rate and reducer percentages are fixed by the first row that opens the group.
                registro = new ExportacaoECFTipoICF();
                registro.setEcf(ecf);
                registro.setDataEmissao(datamov);
                registro.setUfDestino(ufDestino);
                registro.setCfop(cfop);
                registro.setCodigoSituacaoTribColunaB(codigoSituacaoTribColunaB);
                registro.setAliquotaICMS(tributacao_importacao);
                registro.setUfOrigem(ufOrigem);
                registro.setMunicipioOrigem(municipioOrigem);
                registro.setRedutorBaseCalculoIcms(red_base_calc_icms);
                registro.setRedutorMunicipalIcms(porc_red_municipal);
                registro.setRedutorEstadualIcms(porc_red_estadual);
                group.put(key, registro);
            }
            // Set after both branches so new and existing groups carry the cumulative totals.
            registro.setValorTotal(valorTotal);
            registro.setValorBaseCalculoICMS(valorBaseCalculoICMS);
            registro.setValorICMSDebitado(valorICMSDebitado);
            registro.setValorICMSIsento(valorICMSIsento);
            registro.setValorICMSOutros(valorICMSOutros);
        }

        for (Map.Entry<String, ExportacaoECFTipoICF> entry : group.entrySet()) {
            // Recalcula o ICMS debitado sobre a base acumulada do grupo
            if (entry.getValue().getAliquotaICMS() != null && entry.getValue().getValorBaseCalculoICMS() != null) {
                BigDecimal valorICMSDebitado = BigDecimal.ZERO;
                BigDecimal aTributacao_importacao = MoneyHelper.dividir(entry.getValue().getAliquotaICMS(), BigDecimal.valueOf(100.0));
                valorICMSDebitado = MoneyHelper.multiplicar(entry.getValue().getValorBaseCalculoICMS(), aTributacao_importacao);
                entry.getValue().setValorICMSDebitado(valorICMSDebitado);
            }
            listaRegistroECFTipoICF.add(entry.getValue());
        }

        Collections.sort(listaRegistroECFTipoICF, new Comparator<ExportacaoECFTipoICF>() {
            @Override
            public int compare(final ExportacaoECFTipoICF e1, final ExportacaoECFTipoICF e2) {

                // Orders only by destination state, ignoring case; ties keep their HashMap-derived
                // order.
                String c1 = e1.getUfDestino();
                String c2 = e2.getUfDestino();
                return c1.compareToIgnoreCase(c2);
            }
        });

    }

    // Gerar PRC
    private void gerarPRC() {
        // Sums value, ICMS base and ICMS per ECF, date, origin state and origin municipality.
        listaRegistroECFTipoPRC.clear();
        ExportacaoECFTipoPRC registro = null;
        Map<String, ExportacaoECFTipoPRC> group = new HashMap<>();

        for (ExportacaoECFBase base : listaRegistroECF) {
            BigDecimal valorTotal = base.getValorTributado();
            BigDecimal red_base_calc_icms, tributacao_importacao;
            red_base_calc_icms = MoneyHelper.instanciar(base.getReducaoBaseCalcICMS());
            tributacao_importacao = MoneyHelper.instanciar(base.getTributacaoImportacao());
            BigDecimal valorBaseCalculoICMS = BigDecimal.ZERO;
            // The rate is turned into a fraction here (12 becomes 0.12) and is stored that way in
            // the record's tributacao field.
            if (tributacao_importacao != null)
                tributacao_importacao = MoneyHelper.dividir(tributacao_importacao, BigDecimal.valueOf(100.0));
            if (red_base_calc_icms != null) {
                BigDecimal aRed_base_calc_icms = MoneyHelper.dividir(red_base_calc_icms, BigDecimal.valueOf(100.0));
                valorBaseCalculoICMS = (MoneyHelper.subtrair(valorTotal, MoneyHelper.multiplicar(valorTotal, aRed_base_calc_icms)));
            } else
                valorBaseCalculoICMS = valorTotal;
            BigDecimal valorICMS = BigDecimal.ZERO;
            if (tributacao_importacao != null)
                valorICMS = MoneyHelper.multiplicar(valorBaseCalculoICMS, tributacao_importacao);

            // The destination is not part of the key, so trips to different states from the same
            // municipality are summed together.
            String key = base.getEcf() + "|" + base.getDataEmissao() + "|" + base.getUfOrigem() + "|" + base.getMunicipioOrigem();
            if (group.containsKey(key)) {
                registro = group.get(key);

                // Later rows only add to the totals; the stored rate stays the one from the first
                // row of the group.
                registro.setValorTotal(MoneyHelper.somar(registro.getValorTotal(), valorTotal));
                registro.setValorBaseCalculoICMS(MoneyHelper.somar(registro.getValorBaseCalculoICMS(), valorBaseCalculoICMS));
                registro.setValorICMS(MoneyHelper.somar(registro.getValorICMS(), valorICMS));

            } else {
                registro = new ExportacaoECFTipoPRC();
                registro.setEcf(base.getEcf());
                registro.setDataEmissao(base.getDataEmissao());
                registro.setUfOrigem(base.getUfOrigem());
                registro.setMunicipioOrigem(base.getMunicipioOrigem());
                registro.setValorTotal(valorTotal);
                registro.setValorBaseCalculoICMS(valorBaseCalculoICMS);
                registro.setValorICMS(valorICMS);
                registro.setTributacao(tributacao_importacao);
            }
            // Re-putting an existing group is harmless because the same object is already mapped.
            group.put(key, registro);
        }

        for (Map.Entry<String, ExportacaoECFTipoPRC> entry : group.entrySet()) {
            listaRegistroECFTipoPRC.add(entry.getValue());
        }

        Collections.sort(listaRegistroECFTipoPRC, new Comparator<ExportacaoECFTipoPRC>() {
            @Override
            public int compare(final ExportacaoECFTipoPRC e1, final ExportacaoECFTipoPRC e2) {
                // Municipality codes are compared as strings, so 100 sorts before 99.
                String c1 = String.valueOf(e1.getMunicipioOrigem());
                String c2 = String.valueOf(e2.getMunicipioOrigem());
                return c1.compareToIgnoreCase(c2);
            }
        });
    }
}
