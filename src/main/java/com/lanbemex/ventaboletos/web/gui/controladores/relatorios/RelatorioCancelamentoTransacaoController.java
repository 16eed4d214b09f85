/*
 * Builds the transaction cancellation report screen. On execution, the date range is checked
 * first. An empty or reversed range shows a no-records message. Otherwise the dates, the logged
 * user, the optional company and the optional point of sale are gathered into a parameter map
 * together with a readable filter summary. The report is built over a read data source connection
 * and the constant service, and it is shown in a modal report view.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCancelamentoTransacao;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;

@Controller("relatorioCancelamentoTransacaoController")
@Scope("prototype")
public class RelatorioCancelamentoTransacaoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	private Datebox datInicial, datFinal;
	
	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;
	private MyComboboxPuntoVenta cmbPuntoVenta;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private ConstanteService constanteService;
	
	@Autowired
	private DataSource dataSourceRead;
	
	
	/**
	 * The company list is loaded before the superclass call so that getLsEmpresa already holds
	 * data while the page's bindings are composed.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		this.lsEmpresa = empresaService.obtenerTodos();
		super.doAfterCompose(comp);
	}

	private void executarRelatorio() throws Exception {
		
		// A final date earlier than the initial date produces only the no-records message and no
		// report. Dates are compared by value; a cleared datebox with a null value also produces
		// only the message.
		if(datInicial != null && datFinal != null 
			&& (datInicial.getValue() == null || datFinal.getValue() == null
			|| datFinal.getValue().compareTo(this.datInicial.getValue()) < 0 )) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioCancelamentoTransacaoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}	
		} else {
			cmbPuntoVenta.getValue();
			
			Map<String,Object> parametros = new HashMap<String, Object>();
			
			StringBuilder filtro = new StringBuilder();
			
			filtro.append("Início período: ");
			// The summary writes dates without zero padding; Calendar.MONTH counts from 0, so day
			// 5 of March (month index 2) is written as 5/3/ followed by the year.
			Calendar cal = Calendar.getInstance();
			cal.setTime(this.datInicial.getValue());
			filtro.append(cal.get(Calendar.DAY_OF_MONTH) + "/");
			filtro.append(cal.get(Calendar.MONTH) + 1 + "/");
			filtro.append(cal.get(Calendar.YEAR) + "; ");
			
			filtro.append("Fim período: ");
			cal.setTime(this.datFinal.getValue());
			filtro.append(cal.get(Calendar.DAY_OF_MONTH) + "/");
			filtro.append(cal.get(Calendar.MONTH) + 1 + "/");
			filtro.append(cal.get(Calendar.YEAR) + "; ");
			
			// The raw Date values go to the report; the formatted day/month/year text appears only
			// in FILTROS.
			parametros.put("DATA_INICIAL", this.datInicial.getValue());
			parametros.put("DATA_FINAL", this.datFinal.getValue());
			
			parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioCancelamentoTransacaoController.window.title"));
			parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
			parametros.put("USUARIO_NOME", UsuarioLogado.getUsuarioLogado().getNombusuario());
			
			filtro.append("Empresa: ");
			// With no company selected, EMPRESA_ID is left out of the map and the summary reads
			// "Todas".
			Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
			if(itemEmpresa != null) {
				Empresa empresa = (Empresa) itemEmpresa.getValue();
				parametros.put("EMPRESA_ID", empresa.getEmpresaId());
				filtro.append(empresa.getNombempresa() + ";");
			} else {
				filtro.append(" Todas;");
			}
			
			filtro.append(" Agência: ");
			// With no point of sale selected, PUNTOVENTA_ID is left out of the map and a fixed
			// text is appended to the summary instead of a name.
			Comboitem itemPuntoventa = cmbPuntoVenta.getSelectedItem();
			if(itemPuntoventa != null) {
				PuntoVenta puntoventa = (PuntoVenta) itemPuntoventa.getValue();
				parametros.put("PUNTOVENTA_ID", puntoventa.getPuntoventaId());
				filtro.append(puntoventa.getNombpuntoventa() + ";");
			} else {
				filtro.append("J3;");
			}

			parametros.put("FILTROS", filtro.toString());
			
			// Unlike the plain parameter map, this report also receives constanteService along
			// with a fresh read connection.
			Relatorio relatorio = new RelatorioCancelamentoTransacao(parametros,dataSourceRead.getConnection(),constanteService);
			
			Map args = new HashMap();
			args.put("relatorio", relatorio);
			
			openWindow("/component/reportView.zul", Labels.getLabel("relatorioCancelamentoTransacaoController.window.title"), args, MODAL);	
		}
	}

	/**
	 * Bound by the ZK naming convention onClick$ to the click event of the component with id
	 * btnExecutarRelatorio.
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}
	
	public Datebox getDatInicial() {
		return datInicial;
	}

	public void setDatInicial(Datebox datInicial) {
		this.datInicial = datInicial;
	}

	public Datebox getDatFinal() {
		return datFinal;
	}

	public void setDatFinal(Datebox datFinal) {
		this.datFinal = datFinal;
	}
	
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public MyComboboxEstandar getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}
}
