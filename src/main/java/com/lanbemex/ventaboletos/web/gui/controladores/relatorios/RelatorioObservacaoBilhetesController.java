/*
 * Builds the ticket-observation report for a company, a start and end date and an optional point
 * of sale, and opens it in a modal report window. The company and point of sale come only through
 * the setters, and the dates come from the two date boxes. Any failure while building or opening
 * the report is logged, and no window appears.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioObservacaoBilhetes;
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
import org.zkoss.zul.Datebox;

@Scope("prototype")
@Controller("relatorioObservacaoBilhetesController")
public class RelatorioObservacaoBilhetesController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(RelatorioObservacaoBilhetesController.class);
	
	@Autowired
	private DataSource dataSourceRead;
	
	private Datebox dataInicial;
	private Datebox dataFinal;
	private PuntoVenta puntoVenta;
	private Empresa empresa;
	
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	}
	
	public void onClick$btnRelatorio(Event ev){
		Relatorio relatorio;
		try {
			Map<String, Object> parametros = new HashMap<String, Object>();
			// empresa must be set before the click; if it is null this throws, and the catch below
			// only logs it.
			parametros.put("empresaId", empresa.getEmpresaId());
			parametros.put("empresa", empresa.getNombempresa());
			// This report's usuario value comes from getNombmaterno.
			parametros.put("usuario", UsuarioLogado.getUsuarioLogado().getNombmaterno());
			
			// Each date is sent twice: as "dd/MM/yyyy" text under fec* and as the Date itself
			// under dataFiltro*.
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
			
			relatorio = new RelatorioObservacaoBilhetes(parametros, dataSourceRead.getConnection());
			
			Map<String, Object> args = new HashMap<String, Object> ();
			args.put("relatorio", relatorio);
			openWindow("/component/reportView.zul", Labels.getLabel("relatorioObservacaoBilhetesController.window.title"), args, MODAL);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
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
