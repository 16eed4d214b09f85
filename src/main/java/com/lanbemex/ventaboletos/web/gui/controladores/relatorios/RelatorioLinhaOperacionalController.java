/*
 * Screen controller that collects filters for the operational line report and opens it in a modal
 * report viewer. Routes are found with a paged, like-based search into rutaList, and a double
 * click copies one into rutaSelList, which is the only source of the lines sent to the report.
 * onClick$btnExecutarRelatorio reads the dates, selected lines, company, especie, grouping radios
 * and the returned-ticket checkbox into one parameter map. It builds RelatorioLinhaOperacional
 * from that map and a connection taken from dataSourceRead.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioLinhaOperacional;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioLinhaOperacional.EnumEspecie;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioLinhaOperacionalRuta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioLinhaOperacionalRutaSelecionadas;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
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
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

@Controller("relatorioLinhaOperacionalController")
@Scope("prototype")
public class RelatorioLinhaOperacionalController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private transient PagedListWrapper<Ruta> plwRuta;

	@Autowired
	private EmpresaService empresaService;

	/**
	 * Company list for the combobox, filled once in doAfterCompose; when no company is picked,
	 * every id in it is sent to the report.
	 */
	List<Empresa> lsEmpresa;

	private Datebox datInicial;
	private Datebox datFinal;
	private Paging pagingRuta;
	private MyListbox rutaList;
	private MyListbox rutaSelList;
	private Textbox txtPalavraPesquisa;
	private Combobox cmbEmpresa;
	private Combobox cmbEspecie;
	/**
	 * Options for the especie combobox; it holds EnumEspecie.all after compose.
	 */
	private EnumSet<EnumEspecie> lsEspecie;
	private Bandbox bbPesquisaPuntoVenta;
	private Radio rdAgruparPorDia;
	private Radio rdAgruparPorMes;
	private Radio rdAgruparPorAno;
	private Checkbox chkBilhetesDevolvidos;

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public EnumSet<EnumEspecie> getLsEspecie() {
		return lsEspecie;
	}

	public void setLsEspecie(EnumSet<EnumEspecie> lsEspecie) {
		this.lsEspecie = lsEspecie;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Carrega Itens do Combobox
		this.lsEmpresa = empresaService.obtenerTodos();
		// Carrega Itens do Combobox
		this.lsEspecie = EnumEspecie.all;
		// Both lists are set before the superclass compose step, so they already exist while it
		// runs.
		super.doAfterCompose(comp);
		// List Boxes
		rutaList.setItemRenderer(new RenderRelatorioLinhaOperacionalRuta());
		rutaSelList.setItemRenderer(new RenderRelatorioLinhaOperacionalRutaSelecionadas());
	}


	/**
	 * Empties only the search results; the selected routes stay, and the bandbox text is rebuilt
	 * from them.
	 */
	private void limparPesquisa() {

		// Limpa a lista
		rutaList.setData(new ArrayList<Ruta>());
		//Atualiza o BandBox
		bbPesquisaPuntoVenta.setText(this.getDescRutasSelecionadas());
	}

	private void executarPesquisa() {
		// The query page size follows the paging component, so plwRuta.init can load one page at a
		// time into rutaList.
		HibernateSearchObject<Ruta> rutaBusqueda = new HibernateSearchObject<Ruta>(Ruta.class, pagingRuta.getPageSize());
		// The typed text is wrapped in % on both sides, so any route whose descruta contains it
		// matches; an empty box matches every active route.
		rutaBusqueda.addFilterLike("descruta", "%"+txtPalavraPesquisa.getValue()+"%");
		rutaBusqueda.addSortAsc("descruta");
		rutaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		plwRuta.init(rutaBusqueda, rutaList, pagingRuta);

		// InterruptedException from the message box is swallowed, so an empty result only shows
		// the notice.
		if (rutaList.getData().length == 0) {
			try {
				Messagebox.show(
						Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioLinhaOperacionalController.window.title"),
						Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

	public void onClick$btnLimpar(Event ev){

		// Limpa a pesquisa
		limparPesquisa();
	}

	public void onClick$btnPesquisa(Event ev){

		// Executa a pesquisa
		executarPesquisa();
	}

	public void onDoubleClick$rutaSelList(Event ev){
		//Ruta seleccionada
		Ruta ruta = (Ruta) rutaSelList.getSelected();
		//Remove a lista de selecionados
		rutaSelList.removeItem(ruta);
	}

	/**
	 * The route is copied, not moved: it stays in rutaList and is added to rutaSelList through
	 * addItemNovo.
	 */
	public void onDoubleClick$rutaList(Event ev){
		//Ruta seleccionada
		Ruta ruta = (Ruta) rutaList.getSelected();
		//Add a lista de selecionados
		rutaSelList.addItemNovo(ruta);
	}


	/**
	 * Every description is followed by ", ", including the last one. For routes A and B this gives
	 * "A, B, ", and with nothing selected it gives an empty string.
	 */
	private String getDescRutasSelecionadas(){

		//Get os items selecionados
		List<Ruta> lsRutasSelecionadas = new ArrayList<Ruta>(rutaSelList.getListData());

		//Concatena a linha
		StringBuilder selecionadas = new StringBuilder("");
		if (!lsRutasSelecionadas.isEmpty()){
			for (Ruta r : lsRutasSelecionadas) {
				selecionadas.append(r.getDescruta()).append(", ");
			}
		}

		//Retorna os selecionados
		return selecionadas.toString();
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws InterruptedException, SQLException {

		//Get os items selecionados
		List<Ruta> lsRutasSelecionadas = new ArrayList<Ruta>(rutaSelList.getListData());

		// Both dates go to the report as dd/MM/yyyy text, not as Date objects.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		//datas preenchidas
		Date dataDe = datInicial.getValue();
		Date dataAte = datFinal.getValue();

		//Map de parametros para o relatorio
		Map<String, Object> parametros = new HashMap<>();
		parametros.put("DATA_DE", sdf.format(dataDe));
		parametros.put("DATA_ATE", sdf.format(dataAte));

		//Concatena a linha
		String linhasIds = "0"; 
		for (int i = 0; i < lsRutasSelecionadas.size(); i++) {

			Ruta ruta = lsRutasSelecionadas.get(i);
			linhasIds += ","+ruta.getRutaId(); 
		}
		parametros.put("LINHAS", linhasIds);

		//Linhas Selecionadas PARA EXIBIR NO RELATORIO
		String selecionadas = this.getDescRutasSelecionadas();
		// An empty selection is shown in the report header as "Todas".
		parametros.put("DESC_LINHAS_SELECIONADAS", selecionadas.isEmpty() ? "Todas" : selecionadas);

		//Empresa 
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		String empresaId;

		// With a company picked, EMPRESA_IDS is its single id. Otherwise it is "0" followed by
		// every loaded company id, for example "0,1,3" for companies 1 and 3.
		if(cbiEmpresa != null) {
			Empresa empresa = (Empresa) cbiEmpresa.getValue();
			empresaId = empresa.getEmpresaId().toString();
		}else {
			empresaId = "0";
			for (int i = 0; i < lsEmpresa.size(); i++) {

				Empresa empresa = lsEmpresa.get(i);
				empresaId += ","+empresa.getEmpresaId();
			}
		}

		parametros.put("EMPRESA_IDS", empresaId);

		//Especie
		Comboitem cbiEspecie = cmbEspecie.getSelectedItem();
		
		// With no especie picked, the report gets EnumEspecie.BILHETE.
		if(cbiEspecie != null) {
			EnumEspecie especie = (EnumEspecie) cbiEspecie.getValue();
			parametros.put("ESPECIE", especie);
		} else {
			parametros.put("ESPECIE", EnumEspecie.BILHETE);
		}

		// Forma de agrupar o relatorio
		Boolean agruparPorDia = rdAgruparPorDia.isSelected();
		Boolean agruparPorMes = rdAgruparPorMes.isSelected();
		Boolean agruparPorAno = rdAgruparPorAno.isSelected();
		
		parametros.put("agruparPorDia", agruparPorDia);
		parametros.put("agruparPorMes", agruparPorMes);
		parametros.put("agruparPorAno", agruparPorAno);
		
		// desconsiderar bilhetes devolvidos
		Boolean desconsiderarBilhetesDevolvidos = chkBilhetesDevolvidos.isChecked();
		parametros.put("desconsiderarBilhetesDevolvidos", desconsiderarBilhetesDevolvidos);

		// The report receives the whole parameter map and a connection from dataSourceRead.
		Relatorio relatorio = new RelatorioLinhaOperacional(
				parametros, 
				dataSourceRead.getConnection());

		//Executa o relatorio
		Map<String, Object> args = new HashMap<String, Object>();
		// The viewer page gets the report under the key "relatorio" and opens modally with the
		// screen's title label.
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", 
				Labels.getLabel("relatorioLinhaOperacionalController.window.title"), args, MODAL);		

	}

}
