/*
 * Drives an origin-destination report screen: the user filters trips by stop, route, line code,
 * trip id and date range, sees the matches in one list, and double-clicks them into or out of a
 * second list. Running the report turns the dates, checkboxes, company choice and picked trips
 * into a parameter map, builds the report on a connection from the read data source, and opens it
 * in a modal view. The company and route lists are set before the composer wires the page. The
 * stop combos come in name/code pairs that stay in step through their select handlers.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioOrigemDestino;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.RutaSecuenciaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParadaCve;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioOrigemDestinoCorrida;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioOrigemDestinoCorridaSelecionadas;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;

/**
 * Prototype scope gives every request for this bean a fresh instance, so the widget fields and
 * lists belong to one screen only.
 */
@Controller("relatorioOrigemDestinoController")
@Scope("prototype")
public class RelatorioOrigemDestinoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private RutaService rutaService;

	@Autowired
	private CorridaService corridaService;

	/**
	 * Companies of the logged-in user; when no company is chosen, the report covers all of them.
	 */
	private List<Empresa> lsEmpresa;

	private Datebox datInicial;

	private Datebox datFinal;

	private Intbox txtCorridaId;

	private Intbox txtCodLinha;

	/**
	 * Search results; double-clicking a row copies its trip into corridaSelList.
	 */
	private MyListbox corridaList;

	/**
	 * Trips picked for the report; when empty, the report gets all trips.
	 */
	private MyListbox corridaSelList;

	private Combobox cmbEmpresa;

	private Combobox cmbRuta;

	private Bandbox bbPesquisaCorrida;
	
	private Checkbox chkBilhetesGratuitos;
	
	private Checkbox chkTrechoSemMovimento;

	private List<Ruta> lsRuta;

	/**
	 * Each stop appears in a name combo and a code (Cve) combo; picking in one selects the same
	 * Parada in the other.
	 */
	private MyComboboxParada cmbParadaOrigem;

	private MyComboboxParadaCve cmbParadaOrigemCve;

	private MyComboboxParada cmbParadaDestino;

	private MyComboboxParadaCve cmbParadaDestinoCve;

	@Autowired
	private RutaSecuenciaService rutaSecuenciaService;

	@Autowired
	private EsquemaCorridaService esquemaCorridaService;

	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();

		lsRuta = rutaService.obtenerTodos();

		super.doAfterCompose(comp);

		corridaList.setItemRenderer(new RenderRelatorioOrigemDestinoCorrida());

		corridaSelList.setItemRenderer(new RenderRelatorioOrigemDestinoCorridaSelecionadas());

		// The code combo shows cveparada as its label but keeps the whole Parada as its value, so
		// the select handlers can hand it to the matching name combo.
		cmbParadaOrigemCve.setItemRenderer(new ComboitemRenderer() {
			public void render(Comboitem cmbtm, Object o) throws Exception {
				Parada parada = ((Parada) o);
				cmbtm.setLabel(parada.getCveparada());
				cmbtm.setValue(parada);
			}
		});

		cmbParadaDestinoCve.setItemRenderer(new ComboitemRenderer() {
			public void render(Comboitem cmbtm, Object o) throws Exception {
				Parada parada = ((Parada) o);
				cmbtm.setLabel(parada.getCveparada());
				cmbtm.setValue(parada);
			}
		});

	}

	/**
	 * Each combo filter turns into its id, or null when nothing is selected. The line code and
	 * trip id come straight from their Intboxes. Both dates are passed through DateUtil.normalizar
	 * before the grouped trip search.
	 */
	private void executarPesquisa() {
		Comboitem cbiOrigem = cmbParadaOrigem.getSelectedItem();
		Integer iorigem = null;
		if (cbiOrigem != null) {
			Parada origem = (Parada) cbiOrigem.getValue();
			iorigem = origem.getParadaId();
		}

		Comboitem cbiDestino = cmbParadaDestino.getSelectedItem();
		Integer idestino = null;
		if (cbiDestino != null) {
			Parada destino = (Parada) cbiDestino.getValue();
			idestino = destino.getParadaId();
		}

		Comboitem cbiRuta = cmbRuta.getSelectedItem();
		Integer iruta = null;
		if (cbiRuta != null) {
			Ruta ruta = (Ruta) cbiRuta.getValue();
			iruta = ruta.getRutaId();
		}

		Integer codLinha = txtCodLinha.getValue();

		Date dataDe = DateUtil.normalizar(datInicial.getValue());
		Date dataAte = DateUtil.normalizar(datFinal.getValue());

		Integer corridaId = txtCorridaId.getValue();

		List<Corrida> ls = corridaService.buscarGroupCorrridaId(corridaId, iorigem, idestino, iruta, codLinha, dataDe,
				dataAte);
		corridaList.setData(ls);

		// An empty result keeps the list empty and shows a "no records" message under the screen
		// title.
		if (corridaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioOrigemDestinoController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Clears results and search filters, both the typed text and the selection of each combo.
	 * Dates, checkboxes, company and the picked trips are left as they are.
	 */
	public void onClick$btnLimpar(Event ev) {
		corridaList.setData(new ArrayList<Corrida>());

		bbPesquisaCorrida.setText("");

		cmbParadaOrigem.setText("");

		cmbParadaOrigemCve.setText("");

		cmbParadaDestino.setText("");

		cmbParadaDestinoCve.setText("");

		cmbRuta.setText("");

		cmbParadaOrigem.setSelectedItem(null);

		cmbParadaOrigemCve.setSelectedItem(null);

		cmbParadaDestino.setSelectedItem(null);

		cmbParadaDestinoCve.setSelectedItem(null);

		cmbRuta.setSelectedItem(null);

		txtCorridaId.setValue(null);

		txtCodLinha.setValue(null);
	}

	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}

	public void onDoubleClick$corridaSelList(Event ev) {
		Corrida corrida = (Corrida) corridaSelList.getSelected();
		corridaSelList.removeItem(corrida);
	}

	public void onDoubleClick$corridaList(Event ev) {
		Corrida corrida = (Corrida) corridaList.getSelected();
		corridaSelList.addItemNovo(corrida);
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {

		// Copies the picked trips into a new list, so the rest of this method works on a snapshot
		// of that list.
		List<Corrida> lsCorridasSelecionadas = new ArrayList<Corrida>(corridaSelList.getListData());

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		Date dataDe = datInicial.getValue();
		Date dataAte = datFinal.getValue();

		Map<String, Object> parametros = new HashMap<String, Object>();

		parametros.put("BILHETES_GRATUITOS", chkBilhetesGratuitos.isChecked());
		parametros.put("TRECHOS_SEM_MOVIMENTO", chkTrechoSemMovimento.isChecked());

		// Display dates use dd/MM/yyyy. The WHERE versions append 00:00:00 and 23:59:59 so the
		// range spans whole days.
		parametros.put("DATA_DE", sdf.format(dataDe));
		parametros.put("DATA_ATE", sdf.format(dataAte));
		parametros.put("DATA_DE_WHERE", sdf.format(dataDe) + " 00:00:00");
		parametros.put("DATA_ATE_WHERE", sdf.format(dataAte) + " 23:59:59");

		
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		String empresaId;
		String empresas;
		// A chosen company gives its own id and name. Otherwise the ids start from "0" and each of
		// the user's companies is appended: ids 3 and 7 give "0, 3, 7", and names Norte and Sur
		// give ", Norte, Sur".
		if(cbiEmpresa != null) {
			Empresa empresa = (Empresa) cbiEmpresa.getValue();
			empresaId = empresa.getEmpresaId().toString();
			empresas = empresa.getNombempresa();
		} else {
			empresaId = "0";
			empresas = "";
			for (int i = 0; i < lsEmpresa.size(); i++) {
				Empresa empresa = lsEmpresa.get(i);
				empresaId += ", " + empresa.getEmpresaId();
				empresas += ", " + empresa.getNombempresa();
			}
		}

		parametros.put("EMPRESA_IDS", empresaId);

		parametros.put("EMPRESAS", empresas);

		// Picked trips 12 and 15 build ", 12, 15", which becomes " 12, 15" once the first
		// character is cut. With nothing picked, "TTodas" becomes "Todas".
		String corridaIds = "";
		if (!lsCorridasSelecionadas.isEmpty()) {
			for (int i = 0; i < lsCorridasSelecionadas.size(); i++) {
				Corrida corrida = lsCorridasSelecionadas.get(i);
				corridaIds += ", " + corrida.getId().getCorridaId();
			}
		} else {
			corridaIds = "TTodas";
		}
		// the first character (leading separator or extra "T") is dropped
		parametros.put("CORRIDAS_SELECIONADAS", corridaIds.substring(1, corridaIds.length()));

		// The report gets the parameter map, a connection taken from dataSourceRead and the two
		// sequence and scheme services. It is passed to reportView.zul under the key "relatorio"
		// and shown in a modal window.
		Relatorio relatorio = new RelatorioOrigemDestino(parametros, dataSourceRead.getConnection(), rutaSecuenciaService, esquemaCorridaService);

		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul",
				Labels.getLabel("relatorioOrigemDestinoController.window.title"), args, MODAL);

	}
	
	/**
	 * Copies the Parada picked by code into the origin name combo. The null guard skips events
	 * that leave no item selected.
	 */
	public void onSelect$cmbParadaOrigemCve(Event ev)
	{
		if(cmbParadaOrigemCve.getSelectedItem() != null)
		{
			cmbParadaOrigem.setComboItemByParada((Parada) cmbParadaOrigemCve.getSelectedItem().getValue());	
		}					
	}
	
	/**
	 * Reverse of the handler above: a pick by origin name selects the same Parada in the code
	 * combo.
	 */
	public void onSelect$cmbParadaOrigem(Event ev)
	{
		if(cmbParadaOrigem.getSelectedItem() != null)
		{
			cmbParadaOrigemCve.setComboItemByParada((Parada) cmbParadaOrigem.getSelectedItem().getValue());	
		}					
	}
	
	/**
	 * Same syncing for the destination pair, from code to name.
	 */
	public void onSelect$cmbParadaDestinoCve(Event ev)
	{
		if(cmbParadaDestinoCve.getSelectedItem() != null)
		{
			cmbParadaDestino.setComboItemByParada((Parada) cmbParadaDestinoCve.getSelectedItem().getValue());	
		}					
	}
	
	/**
	 * Destination name to code. Only the selected item changes, so selecting one combo does not
	 * loop back through the other's handler.
	 */
	public void onSelect$cmbParadaDestino(Event ev)
	{
		if(cmbParadaDestino.getSelectedItem() != null)
		{
			cmbParadaDestinoCve.setComboItemByParada((Parada) cmbParadaDestino.getSelectedItem().getValue());	
		}					
	}
}
