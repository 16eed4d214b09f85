/*
 * Collects company, user, date-range and optional point-of-sale values into a parameter map and
 * opens a RelatorioObservacaoEventosFinanceiros report over a read connection in a modal
 * /component/reportView.zul window. The date boxes are screen components. empresa and puntoVenta
 * arrive through their setters, so both must be in place before the button is clicked.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioObservacaoEventosFinanceiros;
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
@Controller("relatorioObservacaoEventosFinanceirosController")
public class RelatorioObservacaoEventosFinaneirosController extends MyGenericForwardComposer{
	
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(RelatorioObservacaoEventosFinaneirosController.class);
	
	@Autowired
	private DataSource dataSourceRead;

	private Datebox dataInicial;
	private Datebox dataFinal;
	private PuntoVenta puntoVenta;
	private Empresa empresa;

	public RelatorioObservacaoEventosFinaneirosController() {
		super();
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	}
	
	/**
	 * Any exception, including one from a null empresa or a failed connection, is only logged, so
	 * no window and no message appear.
	 */
	public void onClick$btnRelatorio(Event ev){
		try{
			Map<String, Object> parametros  = new HashMap<String, Object>();  
			parametros.put("empresaId", empresa.getEmpresaId());
			parametros.put("empresa", empresa.getNombempresa());
			// The usuario entry takes the logged user's getNombmaterno value.
			parametros.put("usuario", UsuarioLogado.getUsuarioLogado().getNombmaterno());   
			parametros.put("fecInicio", DateUtil.getStringDate(dataInicial.getValue(), "dd/MM/yyyy"));
			parametros.put("fecFinal", DateUtil.getStringDate(dataFinal.getValue(), "dd/MM/yyyy"));
			// The dates are passed twice: as dd/MM/yyyy strings above and as raw Date values here.
			parametros.put("dataFiltroInicial", dataInicial.getValue());
			parametros.put("dataFiltroFinal", dataFinal.getValue());
			if (puntoVenta != null) {
				parametros.put("puntoventaId", puntoVenta.getPuntoventaId());
				parametros.put("puntoventa", puntoVenta.getNombpuntoventa());
			} else {
				parametros.put("puntoventa", "Todos");
			}
			
			// A new connection is taken from dataSourceRead on every click and handed to the
			// report.
			Relatorio relatorio = new RelatorioObservacaoEventosFinanceiros(parametros, dataSourceRead.getConnection());
	        
			Map<String, Object> args = new HashMap<String, Object>();
			args.put("relatorio", relatorio);
	        
			openWindow("/component/reportView.zul", Labels.getLabel("relatorioObservacaoEventosFinanceirosController.window.title"), args, MODAL);
		
		} catch(Exception e){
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
