/*
 * Builds a passenger-movement report from a date range, an optional route and an optional company,
 * and shows it in a modal report viewer. doAfterCompose loads every company and route into
 * lsEmpresa and lsLinhas before the superclass call, so both lists are filled before the page
 * components are handled. Both button handlers go through executarRelatorio. It checks the dates,
 * fills a parameter map and passes the map, with a new connection from dataSourceRead, to one of
 * two report classes. The two paths differ only in which report class is created.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioQuadroDemonstrativoMovimentoPassageiros;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioQuadroDemonstrativoMovimentoPassageirosNovoLayout;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.mesg.Messages;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.mesg.MZul;

@Controller("relatorioQuadroDemonstrativoMovimentoPassageirosController")
@Scope("prototype")
public class RelatorioQuadroDemonstrativoMovimentoPassageirosController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Read data source that supplies the JDBC connection for each report run; every run calls
	 * getConnection again.
	 */
	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private RutaService rutaService;

	private List<Empresa> lsEmpresa;
	private List<Ruta> lsLinhas;

	private Datebox datInicial;
	private Datebox datFinal;
	private MyComboboxEstandar cmbLinha;
	private Combobox cmbEmpresa;

	/**
	 * The lists are loaded before super.doAfterCompose so they are already populated when the
	 * composer handles the page.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {

		this.lsEmpresa = empresaService.obtenerTodos();
		this.lsLinhas = rutaService.obtenerTodos();
		super.doAfterCompose(comp);
	}
	
	/**
	 * Layout 1 selects the original report class in executarRelatorio.
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws InterruptedException, Exception { 
		executarRelatorio(1);
	}
	
	/**
	 * Layout 2 falls into the else branch of executarRelatorio, as would any value other than 1.
	 */
	public void onClick$btnExecutarRelatorioNovoLayout(Event ev) throws InterruptedException, Exception { 
		executarRelatorio(2);
	}

	/**
	 * Gera o relatório; layout 1 usa o layout original, os demais o novo layout.
	 * 
	 * @param layout
	 * @throws SQLException
	 * @throws Exception
	 */
	private void executarRelatorio(int layout) throws SQLException, Exception {
		// Both dates reach the report as text in day/month/four-digit-year form, not as Date
		// objects.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Date dataDe = this.datInicial.getValue();
		Date dataAte = this.datFinal.getValue();
		// An empty date raises WrongValueException tied to that datebox, which shows the
		// empty-not-allowed message on the field and stops before any report is built.
		if (dataDe == null) {
			throw new WrongValueException(this.datInicial, Messages.get(MZul.EMPTY_NOT_ALLOWED));
		}
		if (dataAte == null) {
			throw new WrongValueException(this.datFinal, Messages.get(MZul.EMPTY_NOT_ALLOWED));
		}

		Map<String, Object> parametros = new HashMap<>();
		parametros.put("DATA_DE", sdf.format(dataDe));
		parametros.put("DATA_ATE", sdf.format(dataAte));

		// With no route item selected, none of the route keys are set, not even
		// DESC_LINHAS_SELECIONADAS. An item whose route id is -1 acts as the all-routes entry and
		// only sets the description to "Todas".
		if(cmbLinha.getSelectedItem() != null) {
			Ruta ruta = (Ruta) cmbLinha.getSelectedItem().getValue();
			if(!ruta.getRutaId().equals(-1)) {
				ruta = (Ruta) cmbLinha.getSelectedItem().getValue();
				parametros.put("LINHAS", ruta.getNumRuta());
				parametros.put("DESC_LINHAS_SELECIONADAS", ruta.getDescruta());
				// The seat count is sent as a string, or as an empty string when the route has
				// none.
				parametros.put("CANTASIENTOS", ruta.getCantAsientos() != null ? ruta.getCantAsientos().toString() : "");
			}else {
				parametros.put("DESC_LINHAS_SELECIONADAS", "Todas");
			}
		}
		Comboitem cbiEmpresa = this.cmbEmpresa.getSelectedItem();
		String empresaDesc = "";
		String empresaId;

		// A chosen company gives a single id and its name as the description.
		if (cbiEmpresa != null) {
			Empresa empresa = (Empresa) cbiEmpresa.getValue();
			empresaId = empresa.getEmpresaId().toString();	
			empresaDesc = empresa.getNombempresa();
		} else {
			// Sem empresa selecionada: considera todas as empresas
			empresaId = "0";

			// Example: with companies of ids 3 and 7 in lsEmpresa, empresaId grows from "0" to
			// "0,3" and then to "0,3,7", while EMPRESA stays empty text.
			for (int i = 0; i < lsEmpresa.size(); i++) {
				Empresa empresa = this.lsEmpresa.get(i);
				empresaId = empresaId+","+empresa.getEmpresaId();
			}
		}
		
		Relatorio relatorio = null;
		Map<String, Object> args = new HashMap<String, Object>();
		// Both company keys are set on every run, whichever branch above was taken.
		parametros.put("EMPRESA", empresaDesc);
		parametros.put("EMPRESA_IDS", empresaId);

		if (layout == 1) {
			// The report holds its own connection from dataSourceRead, and the viewer page gets
			// the report under the "relatorio" argument.
			relatorio = new RelatorioQuadroDemonstrativoMovimentoPassageiros(parametros, this.dataSourceRead.getConnection());
			args.put("relatorio", relatorio);
			this.openWindow("/component/reportView.zul", Labels.getLabel("indexController.mniRelatorioQuadroDemonstrativoMovimentoPassageiros.label"), args, this.MODAL);
		} else {
			relatorio = new RelatorioQuadroDemonstrativoMovimentoPassageirosNovoLayout(parametros, this.dataSourceRead.getConnection());
			args.put("relatorio", relatorio);
			this.openWindow("/component/reportView.zul", Labels.getLabel("indexController.mniRelatorioQuadroDemonstrativoMovimentoPassageiros.label"), args, this.MODAL);
		}
	}

	public DataSource getDataSourceRead() {
		return this.dataSourceRead;
	}

	public void setDataSourceRead(DataSource dataSourceRead) {
		this.dataSourceRead = dataSourceRead;
	}

	public EmpresaService getEmpresaService() {
		return this.empresaService;
	}

	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}

	public RutaService getRutaService() {
		return this.rutaService;
	}

	public void setRutaService(RutaService rutaService) {
		this.rutaService = rutaService;
	}

	public List<Empresa> getLsEmpresa() {
		return this.lsEmpresa;
	}
	
	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<Ruta> getLsLinhas() {
		return this.lsLinhas;
	}

	public void setLsLinhas(List<Ruta> lsLinhas) {
		this.lsLinhas = lsLinhas;
	}

	public Datebox getDatInicial() {
		return this.datInicial;
	}

	public void setDatInicial(Datebox datInicial) {
		this.datInicial = datInicial;
	}

	public Datebox getDatFinal() {
		return this.datFinal;
	}

	public void setDatFinal(Datebox datFinal) {
		this.datFinal = datFinal;
	}
	
	public MyComboboxEstandar getCmbLinha() {
		return this.cmbLinha;
	}
	
	public void setCmbLinha(MyComboboxEstandar cmbLinha) {
		this.cmbLinha = cmbLinha;
	}

	public Combobox getCmbEmpresa() {
		return this.cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}
}
