/*
 * Collects filters from a ZK screen into a parameter map for a movement-check observation report
 * and opens that report in a modal /component/reportView.zul window. The date boxes, checkboxes,
 * radio group and pending-number text box are screen components. empresa and puntoVenta come in
 * through their setters and must be set before the button is clicked. The button handler wraps the
 * map and a read connection in a RelatorioObservacaoConferenciaMovimento. The checkbox handler
 * shows the pending-number row only while the box is ticked.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioObservacaoConferenciaMovimento;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

@Scope("prototype")
@Controller("relatorioObservacaoConferenciaMovimentoController")
public class RelatorioObservacaoConferenciaMovimentoController extends MyGenericForwardComposer{
	
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(RelatorioObservacaoConferenciaMovimentoController.class);
	
	@Autowired
	private DataSource dataSourceRead;

	private Datebox dataInicial;
	private Datebox dataFinal;
	private PuntoVenta puntoVenta;
	private Empresa empresa;
	private Textbox txtNumPendencia;
	private Checkbox chkPendencia;
	private Checkbox chkTaxaEmbarque;
	private Checkbox chkOutros;
	private Radiogroup rdCreditoDebito;
	private Row rwNumPendencia;
	
	public RelatorioObservacaoConferenciaMovimentoController() {
		super();
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	}
	
	/**
	 * Any exception, such as one from a null empresa or a failed connection, is only logged, so
	 * the user gets neither a report nor a message.
	 */
	public void onClick$btnRelatorio(Event ev){
		try{
			Map<String, Object> parametros  = new HashMap<String, Object>();  
			parametros.put("empresaId", empresa.getEmpresaId());
			parametros.put("empresa", empresa.getNombempresa());
			parametros.put("usuario", UsuarioLogado.getUsuarioLogado().getNombusuario());   
			// Each date goes into the map twice: as a dd/MM/yyyy string here and as the raw Date
			// value below.
			parametros.put("fecInicio", DateUtil.getStringDate(dataInicial.getValue(), "dd/MM/yyyy"));
			parametros.put("fecFinal", DateUtil.getStringDate(dataFinal.getValue(), "dd/MM/yyyy"));
			parametros.put("dataFiltroInicial", dataInicial.getValue());
			parametros.put("dataFiltroFinal", dataFinal.getValue());
			if (puntoVenta != null) {
				parametros.put("puntoventaId", puntoVenta.getPuntoventaId());
				parametros.put("puntoventa", puntoVenta.getNombpuntoventa());
			} else {
				parametros.put("puntoventa", "Todos");
			}
			// This value is sent even while the checkbox is off and its row is hidden.
			parametros.put("pendenciaId", txtNumPendencia.getValue());
			parametros.put("pendencia", chkPendencia.isChecked());
			parametros.put("taxaEmbarque", chkTaxaEmbarque.isChecked());
			// Three states: null when no radio is selected, true when the selected label equals
			// the localized credit label, and false for any other choice.
			parametros.put("credito", rdCreditoDebito.getSelectedItem() != null ? 
					rdCreditoDebito.getSelectedItem().getLabel().equals(
							Labels.getLabel("relatorioObservacaoConferenciaMovimentoController.rdCredito.label")) 
					: null);
			parametros.put("outros", chkOutros.isChecked());
			
			Relatorio relatorio = new RelatorioObservacaoConferenciaMovimento(parametros, dataSourceRead.getConnection());
	        
			Map<String, Object> args = new HashMap<String, Object>();
			args.put("relatorio", relatorio);
	        
			openWindow("/component/reportView.zul", Labels.getLabel("relatorioObservacaoConferenciaMovimentoController.window.title"), args, MODAL);
		
		} catch(Exception e){
			log.error(e.getMessage(), e);
		}
	}
	
	public void onCheck$chkPendencia(Event ev){
		rwNumPendencia.setVisible(chkPendencia.isChecked());
		// Focus moves to the text box only when the row has just been shown.
		txtNumPendencia.setFocus(rwNumPendencia.isVisible());
	}

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
	
}
