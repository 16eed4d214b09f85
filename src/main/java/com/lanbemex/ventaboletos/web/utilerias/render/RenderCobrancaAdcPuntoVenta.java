/*
 * Renders one additional point-of-sale charge as a list row. The row holds the id, the
 * description, the amount, the validity period, the company name, a billing-cycle text and a
 * payment-timing label. The cycle and timing texts come from ZK label keys, so they follow the
 * loaded label bundle.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CobrancaAdcPuntoVenta;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.CurrencyUtil;

import java.util.Locale;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCobrancaAdcPuntoVenta implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		final CobrancaAdcPuntoVenta cobranca = (CobrancaAdcPuntoVenta) o;
		// A charge without an id shows an empty first cell.
		Listcell lc = new Listcell(cobranca.getCobrancaAddPuntoVenta_id() == null ? "" : cobranca.getCobrancaAddPuntoVenta_id().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(cobranca.getDescricao());
		lc.setParent(lstm);
		
		// Brazilian Portuguese locale passed to CurrencyUtil when formatting the charge amount.
		Locale locale = new Locale("pt", "BR");
		lc = new Listcell(CurrencyUtil.getCurrencyBigDecimalFromStr(cobranca.getValor(), locale));
		lc.setParent(lstm);
		
		lc = new Listcell(getPeriodo(cobranca));
		lc.setParent(lstm);
		
		lc = new Listcell(cobranca.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		lc = new Listcell(getCicloFrequencia(cobranca));
		lc.setParent(lstm);
		
		lc = new Listcell(getPagamentoDinheiro(cobranca));
		lc.setParent(lstm);
		
		lstm.setAttribute("data", cobranca);
	}
	
	/**
	 * Builds "start - end" from the two dates, each formatted by DateUtil.getStringDate.
	 */
	private String getPeriodo(CobrancaAdcPuntoVenta cobranca) {
		
		StringBuilder periodo = new StringBuilder();
		periodo.append(DateUtil.getStringDate(cobranca.getDataInicial()));
		periodo.append(" - ");
		periodo.append(DateUtil.getStringDate(cobranca.getDataFinal()));
		return periodo.toString();
	}
	
	/**
	 * Picks a single cycle, checked in the order daily, weekly, monthly, so the first true flag
	 * wins. For weekly and monthly it appends "/" and one qualifier. If no cycle flag is true, it
	 * returns an empty string.
	 */
	private String getCicloFrequencia(CobrancaAdcPuntoVenta cobranca) {
		
		StringBuilder mensagem = new StringBuilder();
		
		// Daily takes precedence, and no weekday or month-day qualifier is added after it.
		if(cobranca.getDiario()){
		
			mensagem.append(Labels.getLabel("editarEmpresaController.diario.label"));
			
		}else if(cobranca.getSemanal()){
			
			// The "/" is appended even when no weekday flag is true, which leaves a trailing
			// slash.
			mensagem.append(Labels.getLabel("editarEmpresaController.semanal.label"))
					.append("/");
			
			// Only the first true weekday from Monday to Friday is shown. For example, with
			// Tuesday and Thursday both set, the result is "weekly label/Tuesday label".
			if(cobranca.getSegunda()){
				
				mensagem.append(Labels.getLabel("editarEmpresaController.segunda.label"));
				
			}else if(cobranca.getTerca()){
				
				mensagem.append(Labels.getLabel("editarEmpresaController.terca.label"));
				
			}else if(cobranca.getQuarta()){
				
				mensagem.append(Labels.getLabel("editarEmpresaController.quarta.label"));
				
			}else if(cobranca.getQuinta()){
				
				mensagem.append(Labels.getLabel("editarEmpresaController.quinta.label"));
				
			}else if(cobranca.getSexta()){
				
				mensagem.append(Labels.getLabel("editarEmpresaController.sexta.label"));
			}			
						
		}else if(cobranca.getMensal()){

			mensagem.append(Labels.getLabel("editarEmpresaController.mensal.label"))
					.append("/");
			
			// The first business day wins over the last business day when both are set.
			if(cobranca.getPrimeiroDiaUtil()){
				
				mensagem.append(Labels.getLabel("editarEmpresaController.primeiroDia.label"));
				
			}else if(cobranca.getUltimoDiaUtil()){
				
				mensagem.append(Labels.getLabel("editarEmpresaController.ultimoDia.label"));
			}
		}
		
		return mensagem.toString();
	}
	
	private String getPagamentoDinheiro(CobrancaAdcPuntoVenta cobranca) {
		
		// Boolean.TRUE.equals makes a null flag count as false, so null selects the next-day label
		// and only an explicit true selects the accumulate-cycle label.
		return Boolean.TRUE.equals(cobranca.getDescontarProximoCiclo()) ? Labels.getLabel("editarPuntoVentaController.lbAcumularCiclo") : Labels.getLabel("editarPuntoVentaController.lbProximoDia");
	}

}
