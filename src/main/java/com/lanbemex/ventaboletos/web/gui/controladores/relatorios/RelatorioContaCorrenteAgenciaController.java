/*
 * Backs the agency current-account report form. Before composition it loads every company for the
 * page. When the execute button is clicked, it collects the date range and three checkbox flags.
 * It requires at least one date and both a company and a point of sale. It then passes the
 * selected entity objects themselves to a RelatorioContaCorrente, opens it in a modal viewer, and
 * gives it a new connection from dataSourceRead. A separate helper, retornaJs, sends an HTTP GET
 * with URL-encoded parameters and returns the response body.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioContaCorrente;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Datebox;

@Controller("relatorioContaCorrenteAgenciaController")
@Scope("prototype")
public class RelatorioContaCorrenteAgenciaController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;

	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private EmpresaService empresaService;
	
	private Datebox datInicialVenda;
	private Datebox datFinalVenda;
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxPuntoVenta cmbPuntoVenta;
	private MyComboboxEstandar cmbTipoGratuidade;
	private List<Empresa> lsEmpresas;
	
	private Checkbox chkConsolidadoPorAgencia;
	private Checkbox chkLancamentosPendencias;
	private Checkbox chkLancamentosCaixa;
	
	private static Logger log =  LogManager.getLogger(RelatorioContaCorrenteAgenciaController.class);

	private void executarRelatorio() throws Exception{
		Map<String, Object> parametros = new HashMap<String, Object>();
		
		this.cmbPuntoVenta.getValue();
		this.cmbEmpresa.getValue();
		
		// Each date key is added only when its box has a value; the final date is first passed
		// through DateUtil.fimFecha.
		if(datInicialVenda.getValue() != null) parametros.put("DATA_INICIAL", this.datInicialVenda.getValue());
		if(datFinalVenda.getValue() != null) parametros.put("DATA_FINAL", DateUtil.fimFecha(this.datFinalVenda.getValue()));
		
		// The three flags are stored as Booleans under exactly these key spellings, which the
		// report must read with the same names.
		parametros.put("isconsolidadoPorAgencia",  this.chkConsolidadoPorAgencia.isChecked());
		parametros.put("isLancamentosPendencias",   this.chkLancamentosPendencias.isChecked());
		parametros.put("iskLancamentosCaixa",  this.chkLancamentosCaixa.isChecked());
		
		// The dates are checked through the map: a missing key means that date was empty, so one
		// date is enough to continue.
		if(parametros.get("DATA_INICIAL") == null && parametros.get("DATA_FINAL") == null) {
			Messagebox.show(Labels.getLabel("relatorioGratuidadeAGERController.data.obrigatoria"),
					Labels.getLabel("relatorioGratuidadeController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		
		// Both combos must have a selection before their values are read.
		if(this.cmbEmpresa.getSelectedItem() == null || this.cmbPuntoVenta.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("relatorioContaCorrenteAgenciaController.empresaPuntoVenta.obrigatorio"),
					Labels.getLabel("indexController.mniRelatorioContaCorrenteAgencia.label"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		// The whole Empresa and PuntoVenta objects are passed, not their ids or names.
		parametros.put("EMPRESA", (Empresa) this.cmbEmpresa.getSelectedItem().getValue());
		parametros.put("PUNTOVENTA", (PuntoVenta) this.cmbPuntoVenta.getSelectedItem().getValue());
		parametros.put("TITULO", Labels.getLabel("indexController.mniRelatorioContaCorrenteAgencia.label"));
		// The user id is passed as a String.
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());		
		
		// The report receives the new connection; this method does not close it.
		Relatorio relatorio = new RelatorioContaCorrente(parametros, dataSourceRead.getConnection());
		
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);
		
		openWindow("/component/reportView.zul", Labels.getLabel("indexController.mniRelatorioContaCorrenteAgencia.label"), args,
				MODAL);		
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception{
		executarRelatorio();
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception{
		// lsEmpresas is loaded before super.doAfterCompose so bindings read during compose see it.
		lsEmpresas = empresaService.obtenerTodos();
		
		super.doAfterCompose(comp);
	}
	
	public Datebox getDatInicialVenda() {
		return datInicialVenda;
	}

	public void setDatInicialVenda(Datebox datInicialVenda) {
		this.datInicialVenda = datInicialVenda;
	}

	public Datebox getDatFinalVenda() {
		return datFinalVenda;
	}

	public void setDatFinalVenda(Datebox datFinalVenda) {
		this.datFinalVenda = datFinalVenda;
	}

	public MyComboboxEstandar getCmbTipoGratuidade() {
		return cmbTipoGratuidade;
	}

	public void setCmbTipoGratuidade(MyComboboxEstandar cmbTipoGratuidade) {
		this.cmbTipoGratuidade = cmbTipoGratuidade;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	/**
	 * The pairs are joined as key=value with '&' and appended straight onto URL1, so URL1 must
	 * already end with its query separator. For example, {a=1, b="x y"} becomes "a=1&b=x+y",
	 * because URLEncoder turns a space into '+'. The order of the pairs follows HashMap iteration.
	 */
	public String retornaJs(String URL1, Map<String, Object> params) {
		BufferedReader br  = null;
			try {
				StringBuilder postData = new StringBuilder();
				for (Map.Entry<String, Object> param : params.entrySet()) {
					if (postData.length() != 0) {
						postData.append('&');
					}
					postData.append(URLEncoder.encode(param.getKey(), "UTF-8"));
					postData.append('=');
					// A null value is encoded as the text "null" through String.valueOf.
					postData.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
				}
				URL url = new URL(URL1+postData.toString());
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("GET");
				conn.setRequestProperty("Accept", "application/json");
	
				// Any status other than 200 throws a RuntimeException; the catches below do not
				// handle it, so it reaches the caller.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new RuntimeException("Failed : HTTP error code : " + conn.getResponseCode());
				}
	
				br = new BufferedReader(new InputStreamReader((conn.getInputStream())));
	
				String output;
				StringBuilder retorno = new StringBuilder();
				// Lines are joined without line separators, and each one is also logged at info
				// level.
				while ((output = br.readLine()) != null) {
					retorno.append(output);
					log.info(output);
				}
	
				conn.disconnect();
				return retorno.toString();
			} catch (MalformedURLException e) {
				log.error("",e);
			} catch (IOException e) {
				log.error("",e);
			}
			// Reached only after a MalformedURLException or IOException has been logged; "{}" is
			// then returned as an empty JSON object.
			return "{}";
	}
	
	public MyComboboxPuntoVenta getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}

	public void setCmbPuntoVenta(MyComboboxPuntoVenta cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}


}
