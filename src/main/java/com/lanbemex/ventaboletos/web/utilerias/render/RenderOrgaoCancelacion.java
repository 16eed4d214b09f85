/*
 * Builds one list row per cancellation-rule record. ZK calls render once for each item in the list
 * model, and each call appends twenty-five cells to the given Listitem in a fixed order, which is
 * the column order. Percentages go through one two-decimal formatter, and time limits are shown as
 * hour and minute joined by a colon. Each Boolean flag becomes the localized yes or no label, with
 * null read as no. At the end the record itself is attached to the row so it can be read back from
 * the item.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.OrgaoCancelacion;

import java.text.DecimalFormat;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderOrgaoCancelacion implements ListitemRenderer {

	/**
	 * Throws ClassCastException if o is not an OrgaoCancelacion. The company must be set, because
	 * its name is read without a null check.
	 */
	public void render(Listitem lstm, Object o) throws Exception {
		OrgaoCancelacion orgaoCancelacion = (OrgaoCancelacion)o;
		// A new formatter is created on each call. The pattern keeps at least one integer digit
		// and exactly two decimals, so 12.5 shows as 12.50 and 0.5 as 0.50. The decimal separator
		// comes from the JVM default locale.
		DecimalFormat df = new DecimalFormat("#0.00");

		//Empresa
		Listcell lc = new Listcell(orgaoCancelacion.getEmpresa().getNombempresa());
		// Each setParent appends the cell after those already added. Moving a block moves its
		// column, and adding or removing a cell shifts every later column.
		lc.setParent(lstm);

		//Multa
		lc = new Listcell(df.format(orgaoCancelacion.getPorcmulta()));
		lc.setParent(lstm);
		// Numeric and time cells are right-aligned, and most yes/no cells are centered.
		lc.setStyle("text-align:right");
		
		//Cotização
		lc = new Listcell(df.format(orgaoCancelacion.getPorccambio()));
		lc.setParent(lstm);
		lc.setStyle("text-align:right");

		//Permite Devolução Total RioCard
		lc = new Listcell((null != orgaoCancelacion.getIndPermiteDevolucaoTotalRioCard() && 
						   orgaoCancelacion.getIndPermiteDevolucaoTotalRioCard() == true) ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		// A yes/no cell treats a null flag the same as false, so only an explicit true shows the
		// MSG.SI text. Both texts come from the ZK label bundle for the current locale.
		lc.setParent(lstm);
		lc.setStyle("text-align:right");

		//Tempo de Cancelamento
		lc = new Listcell(orgaoCancelacion.getTiempolimite()+":"+orgaoCancelacion.getTiempolimiteMin());
		// Hour and minute are joined as their plain string forms and nothing pads them. If either
		// part is null, string concatenation prints the text null.
		lc.setParent(lstm);
		lc.setStyle("text-align:right");
		
		//Não Permite Transferência
		lc = new Listcell((null != orgaoCancelacion.getIndnaopermitetransferencia() && 
						   orgaoCancelacion.getIndnaopermitetransferencia() == true) ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(lstm);
		lc.setStyle("text-align:center");
		
		//Bloqueio de remarcação
		lc = new Listcell((null != orgaoCancelacion.getIndBloqueioRemarcado() && 
				   orgaoCancelacion.getIndBloqueioRemarcado() == true) ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(lstm);
		lc.setStyle("text-align:center");

		//Tempo de Cambio
		lc = new Listcell(null != orgaoCancelacion.getTiempolimiteCambio() ? 
				  orgaoCancelacion.getTiempolimiteCambio()+":"+orgaoCancelacion.getTiempolimiteCambioMin() : "");
		// The cell is blank when the hour is unset. Only the hour is checked; when it is set, the
		// minute is joined as it is.
		lc.setParent(lstm);
		lc.setStyle("text-align:right");

		//Porcentagem do cambio embarcado
		lc = new Listcell(null != orgaoCancelacion.getPorcCambioEmbarcado() ? 
					 df.format(orgaoCancelacion.getPorcCambioEmbarcado()) : "");
		// An optional percentage: the cell is blank rather than formatted when the value is unset.
		lc.setParent(lstm);
		lc.setStyle("text-align:right");
		
		//Tempo de cancelamento não presencial
		lc = new Listcell(null != orgaoCancelacion.getTempoCancelNaoPresencialHora() ? 
					 orgaoCancelacion.getTempoCancelNaoPresencialHora() + ":" + orgaoCancelacion.getTempoCancelNaoPresencialMin() : "");
		lc.setParent(lstm);
		lc.setStyle("text-align:right");

		//Aplica multa no Momento da Transferência
		lc = new Listcell((null != orgaoCancelacion.getIndMultaTransferencia() && 
						   orgaoCancelacion.getIndMultaTransferencia() == true) ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(lstm);
		lc.setStyle("text-align:center");
		
		//Indica se faz a devolução do valor da transferência
		lc = new Listcell((null != orgaoCancelacion.getIndDevolucaoTransferencia() && 
						   orgaoCancelacion.getIndDevolucaoTransferencia() == true) ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(lstm);
		lc.setStyle("text-align:center");
		
		//Permite Cobranca Transferencia
		lc = new Listcell((null != orgaoCancelacion.getIndCobrancaTransferencia() && 
						   orgaoCancelacion.getIndCobrancaTransferencia() == true) ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(lstm);
		lc.setStyle("text-align:center");
		
		//Permite Devolução Cobrança por Troca
		lc = new Listcell((null != orgaoCancelacion.getIndDevolucaoTroca() && 
						   orgaoCancelacion.getIndDevolucaoTroca() == true) ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(lstm);
		lc.setStyle("text-align:center");

		//Permite Cobrança Troca
		lc = new Listcell((null != orgaoCancelacion.getIndCobrancaTroca() && 
						   orgaoCancelacion.getIndCobrancaTroca() == true) ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(lstm);
		lc.setStyle("text-align:center");
		
		//Indica se deve solicitar os dados do cartão
		lc = new Listcell((null != orgaoCancelacion.getIndSolicitaDatosTarjeta() && 
						   orgaoCancelacion.getIndSolicitaDatosTarjeta() == true) ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(lstm);
		lc.setStyle("text-align:center");
		
		//Referente ao campo OrgaoConcedente
		lc = new Listcell((null != orgaoCancelacion.getIndOrgaoconcedentetransf() && 
						   orgaoCancelacion.getIndOrgaoconcedentetransf() == true) ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(lstm);
		lc.setStyle("text-align:center");
		
		//Envia Multa Devolução Aberto
		lc = new Listcell((null != orgaoCancelacion.getIndMultaDevolucaoAberto() && 
						   orgaoCancelacion.getIndMultaDevolucaoAberto() == true) ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(lstm);
		lc.setStyle("text-align:center");

		//Porcentagem de Multa Resolução Agerba
		lc = new Listcell(null != orgaoCancelacion.getPorcMultaResolAgerba() ?
						  df.format(orgaoCancelacion.getPorcMultaResolAgerba()) : null);
		// When the value is unset, null is handed to the Listcell constructor rather than an empty
		// string.
		lc.setParent(lstm);
		lc.setStyle("text-align:right");
		
		//Limite Transferência Reativação
		lc = new Listcell(null != orgaoCancelacion.getQtdeLimiteTransfReat() ? 
						orgaoCancelacion.getQtdeLimiteTransfReat().toString() : null);
		// The limit is shown with its own toString and no number formatting.
		lc.setParent(lstm);
		lc.setStyle("text-align:right");
		
		//Tempo Limite Após Saída
		lc = new Listcell(orgaoCancelacion.getTempolimiteAposSaidaH()+":"+orgaoCancelacion.getTempolimiteAposSaidaMin());
		// Uses the same hour:minute form as the cancellation time, with no null check on either
		// part.
		lc.setParent(lstm);
		lc.setStyle("text-align:right");
		
		//Troca Mesmo Dia
		lc = new Listcell(orgaoCancelacion.getTrocaMesmoDiaAntesHora()+":"+orgaoCancelacion.getTrocaMesmoDiaAntesMin()+" <-> "+orgaoCancelacion.getTrocaMesmoDiaAposHora()+":"+orgaoCancelacion.getTrocaMesmoDiaAposMin());
		// Two hour:minute pairs, the before and the after, joined by an arrow. For example, values
		// 1, 0, 2 and 30 show as 1:0 <-> 2:30.
		lc.setParent(lstm);
		lc.setStyle("text-align:right");
		
		//Tempo de Troca Poltrona
		lc = new Listcell(orgaoCancelacion.getTempoTrocaPoltronaH()+":"+orgaoCancelacion.getTempoTrocaPoltronaMin());
		lc.setParent(lstm);
		lc.setStyle("text-align:right");
		
		//Permite Pagar Multa Via Pré Estorno
		lc = new Listcell((null != orgaoCancelacion.getIndPermPagMultaPreEstorno() && 
				orgaoCancelacion.getIndPermPagMultaPreEstorno() == true) ? 
						Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(lstm);
		lc.setStyle("text-align:center");
		
		//Imprime Comprovante de Transferência
		lc = new Listcell((null != orgaoCancelacion.getIndImprimeComprovanteTransferencia() && 
				orgaoCancelacion.getIndImprimeComprovanteTransferencia() == true) ? 
						Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(lstm);
		lc.setStyle("text-align:right");
		
		// Stores the record on the row under the key data, so code holding the Listitem can get
		// the entity back without going through the model.
		lstm.setAttribute("data", orgaoCancelacion);
	}

}
