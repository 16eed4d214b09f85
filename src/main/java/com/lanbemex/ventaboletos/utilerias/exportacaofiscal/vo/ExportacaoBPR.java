/*
 * Turns a list of ticket base rows into derived record lists for a fiscal export: participants
 * (PAR), document records (RMD) and sequence records (BPS), each BPS holding per-destination
 * entries (DBP). Callers add rows to the list returned by getListaRegistroBPR and then call
 * gerarListas. That call sorts the base rows in place and rebuilds the three derived lists from
 * scratch. The derived getters return the live lists, which are cleared at the start of each
 * rebuild. The BPS step relies on the preceding sort because it groups rows by consecutive form
 * numbers.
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

public class ExportacaoBPR {
	
	/**
	 * Written unchanged into every BPS record as infoPadraoBilhetePassagem.
	 */
	private static final String CODIGO_INDICADOR_CONTR_PREVIDENCIARIA = "00000060";
	
	/**
	 * Input rows; the getter hands out this very list, so callers fill it directly and gerarListas
	 * reorders it.
	 */
	private List<ExportacaoBPRBase> listaRegistroBPR = new ArrayList<ExportacaoBPRBase>(0);

	private List<ExportacaoRMDTipoPAR> listaRegistroBPRTipoPAR = new ArrayList<ExportacaoRMDTipoPAR>(0);
	private List<ExportacaoRMDTipoRMD> listaRegistroBPRTipoRMD = new ArrayList<ExportacaoRMDTipoRMD>(0);
	private List<ExportacaoRMDTipoSeqBPS> listaRegistroBPRTipoSeqBPS = new ArrayList<ExportacaoRMDTipoSeqBPS>(0);
	
	public List<ExportacaoBPRBase> getListaRegistroBPR() {
		return listaRegistroBPR;
	}
	
	public List<ExportacaoRMDTipoPAR> getListaRegistroBPRTipoPAR() {
		return listaRegistroBPRTipoPAR;
	}
	public List<ExportacaoRMDTipoRMD> getListaRegistroBPRTipoRMD() {
		return listaRegistroBPRTipoRMD;
	}
	public List<ExportacaoRMDTipoSeqBPS> getListaRegistroBPRTipoSeqBPS() {
		return listaRegistroBPRTipoSeqBPS;
	}
	
	/**
	 * Order matters: gerarBPS_DBP needs rows already sorted by date, form number and CFOP, while
	 * PAR and RMD sort their own output.
	 */
	public void gerarListas() {
		ordenarLista();
		gerarPAR();
		gerarRMD();
		gerarBPS_DBP();
	}
	
	private void ordenarLista() {
		Collections.sort(listaRegistroBPR, new Comparator<ExportacaoBPRBase>() {

			@Override
			public int compare(ExportacaoBPRBase e1, ExportacaoBPRBase e2) {
				// Keys are concatenated text compared case-insensitively, so numeric fields are
				// ordered as strings rather than by value.
				String c1 = e1.getDataEmissao() +"-"+ e1.getNumeroFormulario() +"-"+e1.getCfop()+"-"+e1.getUfDestino();
				String c2 = e2.getDataEmissao() +"-"+ e2.getNumeroFormulario()+"-"+e2.getCfop()+"-"+e2.getUfDestino();
				return c1.compareToIgnoreCase(c2);
			}
		});
	}
	
	/**
	 * One PAR per distinct participant code, establishment and name; the first row seen for a key
	 * supplies the remaining fields such as address and UF. The HashMap loses order, so the result
	 * is sorted afterwards by the same three fields.
	 */
	private void gerarPAR() {
		listaRegistroBPRTipoPAR.clear();
		ExportacaoRMDTipoPAR registro = null;
		Map<String, ExportacaoRMDTipoPAR> group = new HashMap<String, ExportacaoRMDTipoPAR>(0);
		for (ExportacaoBPRBase base: listaRegistroBPR) {
			String key = base.getCodigoParticipantePar() +"-"+ base.getCodigoEstabelecimentoPar() +"-"+ base.getNomeParticipante();
			if (group.containsKey(key)) continue;
			
			registro = new ExportacaoRMDTipoPAR();
			registro.setCodigoParticipante(base.getCodigoParticipantePar());
			registro.setCodigoEstabelecimento(base.getCodigoEstabelecimentoPar());
			registro.setNomeParticipante(base.getNomeParticipante());
			registro.setUfParticipante(base.getUfParticipante());
			registro.setCpfParticipante(base.getCpfParticipante());
			registro.setIeParticipante(base.getIeParticipante());
			registro.setLogradouro(base.getLogradouro());
			registro.setNumero(base.getNumero());
			registro.setComplemento(base.getComplemento());
			registro.setBairro(base.getBairro());
			registro.setCep(base.getCep());
			
			group.put(key, registro);
		}
		
		for (Map.Entry<String,ExportacaoRMDTipoPAR> entry: group.entrySet()) {
			listaRegistroBPRTipoPAR.add(entry.getValue());
		}
		
		Collections.sort(listaRegistroBPRTipoPAR, new Comparator<ExportacaoRMDTipoPAR>() {
			@Override
			public int compare(ExportacaoRMDTipoPAR e1, ExportacaoRMDTipoPAR e2) {
				String c1 = e1.getCodigoParticipante()+"-"+e1.getCodigoEstabelecimento()+"-"+e1.getNomeParticipante();
				String c2 = e2.getCodigoParticipante()+"-"+e2.getCodigoEstabelecimento()+"-"+e2.getNomeParticipante();
				
				return c1.compareToIgnoreCase(c2);
			}
		});
	}

	/**
	 * One RMD per establishment, AIDF RMD number and form number, with the first row winning. For
	 * a cancelled document the stored participant and establishment come from the PAR fields,
	 * while the grouping key still uses getCodigoEstabelecimento.
	 */
	private void gerarRMD() {
		listaRegistroBPRTipoRMD.clear();
		ExportacaoRMDTipoRMD registro = null;
		Map<String, ExportacaoRMDTipoRMD> group = new HashMap<String, ExportacaoRMDTipoRMD>(0);
		for (ExportacaoBPRBase base: listaRegistroBPR) {
			String key = base.getCodigoEstabelecimento() +"-"+ base.getNumeroAIDFRMD() +"-"+ base.getNumeroFormularioBilheteAIDF();
			if (group.containsKey(key)) continue;
			
			registro = new ExportacaoRMDTipoRMD();
			registro.setDataEmissao(base.getDataEmissaoRMD());
			registro.setCodigoParticipante(base.getDocumentoCancelado() ? base.getCodigoParticipantePar() : base.getCodigoParticipante());
			registro.setCodigoEstabelecimento(base.getDocumentoCancelado() ? base.getCodigoEstabelecimentoPar() : base.getCodigoEstabelecimento());
			registro.setNumeroAIDF(base.getNumeroAIDFRMD());
			registro.setSerieAIDF(base.getSerieAIDFRMD());
			registro.setSubSerieAIDF(base.getSubSerieAIDFRMD());
			registro.setNumeroBilheteAIDF(base.getNumeroFormularioBilheteAIDF());
			// The same form number fills both the ticket-number and the form-number fields.
			registro.setNumeroFormularioAIDF(base.getNumeroFormularioBilheteAIDF());
			registro.setCancelado(base.getDocumentoCancelado());
			registro.setCodigoContabil(base.getCodigoContabil());
			
			group.put(key, registro);
		}
		
		for (Map.Entry<String,ExportacaoRMDTipoRMD> entry: group.entrySet()) {
			listaRegistroBPRTipoRMD.add(entry.getValue());
		}
		
		Collections.sort(listaRegistroBPRTipoRMD, new Comparator<ExportacaoRMDTipoRMD>() {

			@Override
			public int compare(ExportacaoRMDTipoRMD e1, ExportacaoRMDTipoRMD e2) {
				String c1 = e1.getCodigoEstabelecimento()+"-"+e1.getNumeroAIDF()+"-"+e1.getNumeroBilheteAIDF();
				String c2 = e2.getCodigoEstabelecimento()+"-"+e2.getNumeroAIDF()+"-"+e2.getNumeroBilheteAIDF();
				return c1.compareToIgnoreCase(c2);
			}
		});
	}

	/**
	 * Walks the sorted rows once, keeping the open BPS record and its running counters across
	 * iterations; rows of cancelled documents or without an AIDF number are left out.
	 */
	private void gerarBPS_DBP() {
		listaRegistroBPRTipoSeqBPS.clear();
		
		ExportacaoRMDTipoSeqBPS registroBPS = null;
		ExportacaoRMDTipoSeqDBP registroDBP = null;
		
		// These control values carry the state of the open BPS between rows; the empty starting
		// date makes the first included row with a real emission date open a BPS record.
		Long numeroInicial = 0L;
		Long numeroFinal = 0L;
		String dataEmissaoControle = "";
		Integer cfopControle = 0;
		Integer quantidadeTotal = 0;
		Integer quantidadeCancelado = 0;
		BigDecimal totalizador = BigDecimal.ZERO;
		
		for (ExportacaoBPRBase base: listaRegistroBPR) {
			Integer codigoEstabelecimento = base.getCodigoEstabelecimento();
			String numeroAIDF = base.getNumeroAIDF();
			String serieAIDF = base.getSerieAIDF();
			String subSerieAIDF = base.getSubSerieAIDF();
			String numeroAIDFRMD = base.getNumeroAIDFRMD();
			String serieAIDFRMD = base.getSerieAIDFRMD();
			String subSerieAIDFRMD = base.getSubSerieAIDFRMD();
			Integer numeroRMD = base.getNumeroRMD();
			String dataEmissao = base.getDataEmissao();
			Long numeroFormulario = base.getNumeroFormulario();
			String ufDestino = base.getUfDestino();
			Integer cfop = base.getCfop();
			String ufOrigem = base.getUfOrigem();
			Integer municipioOrigem = base.getMunicipioOrigem();
			// The flags are integers where only 1 counts as true.
			Boolean isenta = base.getBoletoIsento() == 1 ? true : false;
			Boolean cancelado = base.getBoletoCancelado() == 1 ? true : false;
			BigDecimal valorTotal = base.getValorPago();
			BigDecimal red_base_calc_icms = base.getReducaoBaseCalcICMS();
			BigDecimal porc_red_municipal = base.getPorcReducaoMunicipal();
			BigDecimal porc_red_estadual = base.getPorcReducaoEstadual();
			BigDecimal tributacao_importacao = base.getTributacaoImportacao();
			
			// Skipped rows do not advance numeroFinal, so a skipped form breaks a run: with 10 and
			// 11 included, 12 skipped and 13 included, 13 fails the numeroFinal + 1 test and opens
			// a new BPS.
			if (base.getDocumentoCancelado()
				|| numeroAIDF == null || numeroAIDF.trim().isEmpty() || numeroAIDF.trim().equals("0")) {
				continue;
			}
			
			// A new BPS starts when the form number does not follow the previous included one, or
			// when the emission date or CFOP changes; forms 10, 11 and 12 with one date and CFOP
			// form one BPS from 10 to 12, and form 14 opens another. Destination UF does not split
			// BPS records, only DBP entries.
			if (numeroFinal + 1 != numeroFormulario
				|| !dataEmissaoControle.equals(dataEmissao) || !cfopControle.equals(cfop)) {
				
				
				numeroInicial = numeroFormulario;
				
				dataEmissaoControle = dataEmissao;
				cfopControle = cfop;
				
				registroBPS = new ExportacaoRMDTipoSeqBPS();
				
				registroBPS.setEspecie("BPR");
				
				registroBPS.setNumeroInicial(numeroInicial);
				registroBPS.setCodigoEstabelecimento(codigoEstabelecimento);
				
				registroBPS.setNumeroAIDF(numeroAIDF);
				registroBPS.setSerieAIDF(serieAIDF);
				registroBPS.setSubSerieAIDF(subSerieAIDF);
				
				registroBPS.setNumeroAIDFRMD(numeroAIDFRMD);
				registroBPS.setSerieAIDFRMD(serieAIDFRMD);
				registroBPS.setSubSerieAIDFRMD(subSerieAIDFRMD);
				
				registroBPS.setNumeroRMD(numeroRMD);
				registroBPS.setDataEmissao(dataEmissao);
				
				registroBPS.setInfoPadraoBilhetePassagem(CODIGO_INDICADOR_CONTR_PREVIDENCIARIA);
				
				listaRegistroBPRTipoSeqBPS.add(registroBPS);
				
				// Counters restart for each BPS and count the current row just below.
				quantidadeTotal = 0;
				quantidadeCancelado = 0;
				totalizador = BigDecimal.ZERO;
			}
				
			// Cancelled tickets count toward the total and the cancelled count but add nothing to
			// the value.
			quantidadeTotal++;
			if (cancelado) {
				quantidadeCancelado++;
			} else {
				totalizador = MoneyHelper.somar(totalizador, valorTotal);
			}
			
			numeroFinal = numeroFormulario;
			
			// The open BPS is updated on every row, so its end number and totals reflect the last
			// row of the run.
			registroBPS.setNumeroFinal(numeroFinal);
			registroBPS.setQuantidadeTotal(quantidadeTotal);
			registroBPS.setQuantidadeCancelados(quantidadeCancelado);
			registroBPS.setValorTotal(totalizador);
			
			
			// The DBP built from the destination UF is looked up with indexOf, so matching follows
			// ExportacaoRMDTipoSeqDBP.equals; on a match the existing entry accumulates this row.
			registroDBP = new ExportacaoRMDTipoSeqDBP(ufDestino);
			Integer indice = registroBPS.getListaDBP().indexOf(registroDBP);
			
			if (indice == -1) {
				registroBPS.getListaDBP().add(registroDBP);
				
				registroDBP.setCfop(cfop);
				registroDBP.setUfOrigem(ufOrigem);
				registroDBP.setMunicipioOrigem(municipioOrigem);
				
				// The tax situation code is chosen only when the entry is created: 40 for an
				// exempt ticket, 20 when the base reduction is present and nonzero, otherwise 0.
				// Later rows sharing the entry keep that code.
				registroDBP.setCodigoSituacaoTribColunaB(null);
				if (isenta) {
					registroDBP.setCodigoSituacaoTribColunaB(40);
				}
				
				if (registroDBP.getCodigoSituacaoTribColunaB() == null) {
					registroDBP.setCodigoSituacaoTribColunaB((red_base_calc_icms != null && red_base_calc_icms.compareTo(BigDecimal.ZERO) != 0) ? 20 : 0);
				}
				
				// Accumulators start at zero so the additions at the end of the loop can build on
				// them.
				registroDBP.setValorBaseCalculoICMS(BigDecimal.ZERO);
				registroDBP.setValorTotal(BigDecimal.ZERO);
				registroDBP.setValorICMS(BigDecimal.ZERO);
				registroDBP.setValorICMSIsento(BigDecimal.ZERO);
				registroDBP.setValorICMSOutros(BigDecimal.ZERO);
			} else {
				registroDBP = registroBPS.getListaDBP().get(indice);
			}
			
			// Base Calculo ICMS: Valor total sem a reducao da base de calculo
			// Valir ICMS: Base de calculo ICMS * (Trib import / 100) -> qdo trib import for nulo, ICMS è ZERO
			// Valor ICMS Isenta - Valor total es isento
			BigDecimal valorBaseCalculoICMS = BigDecimal.ZERO;
			BigDecimal valorIsenta = BigDecimal.ZERO;
			BigDecimal valorIsentaOutros = BigDecimal.ZERO;
			
			// Exempt ticket: its full value goes to the exempt column and valorTotal becomes zero,
			// so base, ICMS and the other-ICMS value all stay zero for it. Otherwise the base is
			// the value minus the reduction: value 100 with reduction 20 gives 100 - 100 * 0.2 =
			// 80.
			if (base.getBoletoIsento() == 1) {
				
				valorIsenta = valorTotal;
				valorTotal = BigDecimal.ZERO;
				
			} else {
			
				if (red_base_calc_icms != null) {
					
					valorBaseCalculoICMS = valorTotal.subtract(valorTotal.multiply(red_base_calc_icms.divide(BigDecimal.valueOf(100.0))));
				} else {
					valorBaseCalculoICMS = valorTotal;
				}
			}
			
			// Set on every row before the rate is converted, so the entry keeps the raw percentage
			// of the last row that reached it, null included.
			registroDBP.setAliquotaICMS(tributacao_importacao);
			
			// A null rate counts as zero, so the row's ICMS is zero.
			if (tributacao_importacao == null) {
				tributacao_importacao = BigDecimal.ZERO;
				
			} else {
				
				if (red_base_calc_icms != null) {
							
					BigDecimal porc_red = BigDecimal.ZERO;
					// Same origin and destination UF uses the municipal reduction, otherwise the
					// state one, with a missing value counting as zero. With rate 12 and municipal
					// reduction 5 the factor is 0.12 - 0.05 = 0.07, and value 100 puts 7 in the
					// other-ICMS column.
					if (ufOrigem.equals(ufDestino)) {
						if (porc_red_municipal != null) {
							porc_red = porc_red_municipal;
						}
					} else {
						if (porc_red_estadual != null) {
							porc_red = porc_red_estadual;
						}
					}
					
					BigDecimal porc = tributacao_importacao.divide(BigDecimal.valueOf(100.0)).subtract(porc_red.divide(BigDecimal.valueOf(100.0)));
					
					valorIsentaOutros = valorTotal.multiply(porc);
				}
				
				// Turns the percentage into a fraction through MoneyHelper, 12 into 0.12, for the
				// product below: base 80 times 0.12 gives 9.6 before any rounding MoneyHelper
				// applies.
				tributacao_importacao =  MoneyHelper.dividir(tributacao_importacao, BigDecimal.valueOf(100.0));
			}
			
			BigDecimal valorICMS = MoneyHelper.multiplicar(valorBaseCalculoICMS, tributacao_importacao);
			
			// Each row's amounts are added into the shared DBP entry, so one entry sums every row
			// of the BPS with the same destination.
			registroDBP.setValorBaseCalculoICMS(registroDBP.getValorBaseCalculoICMS().add(valorBaseCalculoICMS));
			registroDBP.setValorTotal(registroDBP.getValorTotal().add(valorTotal));
			registroDBP.setValorICMS(registroDBP.getValorICMS().add(valorICMS));
			registroDBP.setValorICMSIsento(registroDBP.getValorICMSIsento().add(valorIsenta));
			registroDBP.setValorICMSOutros(registroDBP.getValorICMSOutros().add(valorIsentaOutros));
		}
		
		// Sorted only by emission date; Collections.sort is stable, so BPS records of one date
		// stay in creation order.
		Collections.sort(listaRegistroBPRTipoSeqBPS, new Comparator<ExportacaoRMDTipoSeqBPS>() {

			@Override
			public int compare(ExportacaoRMDTipoSeqBPS e1, ExportacaoRMDTipoSeqBPS e2) {
				String c1 = e1.getDataEmissao();
				String c2 = e2.getDataEmissao();
				return c1.compareToIgnoreCase(c2);
			}
		});
	}
}
