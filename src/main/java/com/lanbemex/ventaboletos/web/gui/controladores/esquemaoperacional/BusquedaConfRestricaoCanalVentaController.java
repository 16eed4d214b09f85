/*
 * A ZK search screen for sales-channel restriction configurations. On compose it loads the logged
 * user's companies and every point-of-sale type for the filter combos, attaches renderers and runs
 * a first query. refreshLista builds a paged Hibernate search from whichever filter widgets hold a
 * value, always restricted to active, distinct rows, and gives it to the paged list wrapper, which
 * fills the listbox and its paging bar. The selected set records checked rows: onSelect updates it
 * from the visible page, onAfterRender re-checks those rows after each render, and every refresh
 * empties it. Delete acts on that set after a confirmation, then re-queries.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoCanalVenta;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.service.ConfRestricaoCanalVentaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.MyComboRutaRenderer;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfRestricaoCanalVenta;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each opened screen its own instance, so the selected set and filter state
 * are never shared between screens.
 */
@Controller("confRestricaoCanalVentaController")
@Scope("prototype")
public class BusquedaConfRestricaoCanalVentaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired 
	private TipoPuntoVentaService tipoPtoVtaService;
	
  @Autowired
  private transient PagedListWrapper<ConfRestricaoCanalVenta> plwConfRestricaoCanalVenta;
  private MyListbox confRestricaoCanalVentaList;
  private Paging pagingConfRestricaoCanalVenta;
  private List<TipoPuntoVenta> lsTipoPtoVta;
	
	private Datebox dtServicio;
	private Datebox feciniciovigencia;
	private Datebox fecfinvigencia;
	
	private Combobox cmbRuta;
	private Combobox cmbOrigen;
	private Combobox cmbDestino;
	private Combobox cmbEmpresa;
	private Combobox cmbTipoPtoVta;
	private MyComboboxPuntoVenta cmbPtoVta;
	private Textbox txtDescConf;
	private Intbox txtServico;
	private List<Empresa> lsEmpresa;
	private Intbox txtIdBloqueio;
	
	/**
	 * Holds the rows the user checked. It is created in doAfterCompose and must exist before
	 * refreshLista runs, because refreshLista clears it at the end.
	 */
	private Set<ConfRestricaoCanalVenta> selected;	
	
    @Autowired
    private ConfRestricaoCanalVentaService confRestricaoCanalVentaService;	
    
	public Set<ConfRestricaoCanalVenta> getSelected() {
		return selected;
	}
	public void setSelected(Set<ConfRestricaoCanalVenta> selected) {
		this.selected = selected;
	}
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}
	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}
	public List<TipoPuntoVenta> getLsTipoPtoVta() {
		return lsTipoPtoVta;
	}
	public void setLsTipoPtoVta(List<TipoPuntoVenta> lsTipoPtoVta) {
		this.lsTipoPtoVta = lsTipoPtoVta;
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// These lists are filled before super.doAfterCompose so the combos that read them through
		// the getters already have data when the page is wired.
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		selected = new HashSet<ConfRestricaoCanalVenta>();	
		lsTipoPtoVta=tipoPtoVtaService.obtenerTodos();
		
		super.doAfterCompose(comp);
		
		// Renderers are set only after super.doAfterCompose, because that call wires the component
		// fields; before it they are still null.
		cmbRuta.setItemRenderer(new MyComboRutaRenderer());
		confRestricaoCanalVentaList.setItemRenderer(new RenderConfRestricaoCanalVenta(confRestricaoCanalVentaList, this));
		
		refreshLista();
	}
	
	private void refreshLista() {
		HibernateSearchObject<ConfRestricaoCanalVenta> confRestricaoCanalVentaBusqueda = 
				new HibernateSearchObject<ConfRestricaoCanalVenta>(ConfRestricaoCanalVenta.class, 
					pagingConfRestricaoCanalVenta.getPageSize());
		// An empty textbox yields an empty string here, so no description filter is added.
		// Otherwise the match is by prefix: typing "ABC" filters with LIKE "ABC%".
		String desc = txtDescConf.getValue();
		if (!desc.isEmpty()) {
			confRestricaoCanalVentaBusqueda.addFilterLike("descConfRestricaoCanalVenta", desc +"%");
		}
		Integer servicio = txtServico.getValue();
		if (servicio != null) {
			confRestricaoCanalVentaBusqueda.addFilterEqual("corridaId", servicio);
		}
		
		Integer idBloqueio = txtIdBloqueio.getValue();
		if (idBloqueio != null) {
			confRestricaoCanalVentaBusqueda.addFilterEqual("confRestricaoCanalVentaId", idBloqueio);
		}
		
		// Each combo adds an equality filter only when an item is selected; an unselected combo
		// leaves that criterion out entirely.
		Comboitem cbiRuta = cmbRuta.getSelectedItem();
		if (cbiRuta != null) {
			Ruta ruta = (Ruta) cbiRuta.getValue();
			confRestricaoCanalVentaBusqueda.addFilterEqual("ruta", ruta);
		}
		
		Comboitem cbiOrigem = cmbOrigen.getSelectedItem();
		if (cbiOrigem != null) {
			Parada origem = (Parada) cbiOrigem.getValue();
			// Origin, destination and point-of-sale type are matched through the stretch
			// collection, and the point of sale through the point-of-sale collection. A
			// configuration matches if any element fits.
			confRestricaoCanalVentaBusqueda.addFilterEqual("lsConfRestricaoTramo.origem", origem);
		}
		
		Comboitem cbiDestino = cmbDestino.getSelectedItem();
		if (cbiDestino != null) {
			Parada destino = (Parada) cbiDestino.getValue();
			confRestricaoCanalVentaBusqueda.addFilterEqual("lsConfRestricaoTramo.destino", destino);
		}
		
		Comboitem cmibTipoPtoVta=cmbTipoPtoVta.getSelectedItem();
		if(cmibTipoPtoVta!=null)
		{
			TipoPuntoVenta tipoPuntoVenta=(TipoPuntoVenta) cmibTipoPtoVta.getValue();
			confRestricaoCanalVentaBusqueda.addFilterEqual("lsConfRestricaoTramo.tipoPuntoVenta", tipoPuntoVenta);
		}
		
		Comboitem cmiPtoVta=cmbPtoVta.getSelectedItem();
		if(cmiPtoVta!=null)
		{
			PuntoVenta puntoVenta=(PuntoVenta) cmiPtoVta.getValue();
			confRestricaoCanalVentaBusqueda.addFilterEqual("lsConfRestricaoPtovta.puntoVenta", puntoVenta);
		}
		
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		if (cbiEmpresa != null) {
			Empresa empresa = (Empresa) cbiEmpresa.getValue();
			confRestricaoCanalVentaBusqueda.addFilterEqual("empresa", empresa);
		}

		// Service date is compared for exact equality with fecCorrida, so any time part on either
		// side affects the match.
		Date dataServico = dtServicio.getValue();
		if (dataServico != null) {
			confRestricaoCanalVentaBusqueda.addFilterEqual("fecCorrida", dataServico);
		}
		
		// The start-of-validity filter keeps records whose feciniciovigencia is on or after the
		// date produced by DateUtil.inicioFecha from the chosen date.
		if(feciniciovigencia.getValue()!=null)
		{
			Calendar dataInicioVigencia=Calendar.getInstance();
			dataInicioVigencia.setTime(DateUtil.inicioFecha(feciniciovigencia.getValue()));
			confRestricaoCanalVentaBusqueda.addFilterGreaterOrEqual("feciniciovigencia",dataInicioVigencia.getTime());
		}
		
		// The end-of-validity filter keeps records whose fecfinvigencia is on or before the date
		// produced by DateUtil.fimFecha. With both dates set, only records whose whole validity
		// lies inside the chosen range remain.
		if(fecfinvigencia.getValue()!=null)
		{
			Calendar dataFimVigencia=Calendar.getInstance();
			dataFimVigencia.setTime(DateUtil.fimFecha(fecfinvigencia.getValue()));
			confRestricaoCanalVentaBusqueda.addFilterLessOrEqual("fecfinvigencia", dataFimVigencia.getTime());
		}	
		confRestricaoCanalVentaBusqueda.addFilterEqual("activo", true);
		
		// Filtering through the collections can return one configuration once per matching child,
		// so distinct keeps each configuration to one row.
		confRestricaoCanalVentaBusqueda.setDistinct(true);
		
		plwConfRestricaoCanalVenta.init(confRestricaoCanalVentaBusqueda, confRestricaoCanalVentaList, pagingConfRestricaoCanalVenta);
		// After the wrapper has loaded the first page, an empty page means no records matched, and
		// the user gets an information box.
		if (confRestricaoCanalVentaList.getData().length == 0)
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaCiudadController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {}
		// The selection is emptied so rows checked in an earlier result can't be deleted after the
		// filters change.
		selected.clear();
	}
	
	/**
	 * The listbox is passed along with the entity, so the modal editor receives the list as well
	 * as the record to edit.
	 */
	private void verConfRestricaoCanalVenta(ConfRestricaoCanalVenta conf) {
		if (conf == null) return;
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("confRestricaoCanalVenta", conf);
		args.put("confRestricaoCanalVentaList", confRestricaoCanalVentaList);
		openWindow("/gui/esquema_operacional/editarConfRestricaoCanalVenta.zul", 
			Labels.getLabel("editarConfRestricaoCanalVentaController.window.title"), 
			args, MODAL);
	}	
	
	
	/**
	 * Walks the page data alongside the listbox items by index, which assumes both are in the same
	 * order. With rows A, B, C and only B checked, B is added and A and C are removed. Rows from
	 * other pages stay in the set.
	 */
	public void onSelect$confRestricaoCanalVentaList() {
		int pos = 0;
		for (Object o : confRestricaoCanalVentaList.getData()) {
			ConfRestricaoCanalVenta e = (ConfRestricaoCanalVenta) o;
			if (confRestricaoCanalVentaList.getItemAtIndex(pos).isSelected()) {
				if (!selected.contains(e))
					selected.add(e);
			} else {
				selected.remove(e);
			}
			pos++;
		}
	}	
	
	/**
	 * Re-checks any rendered row already in the selected set, so a checked row appears checked
	 * again when its page is shown.
	 */
	public void onAfterRender$confRestricaoCanalVentaList() {
		if (confRestricaoCanalVentaList.getData() != null) {
			int pos = 0;
			for (Object o : confRestricaoCanalVentaList.getData()) {
				ConfRestricaoCanalVenta e = (ConfRestricaoCanalVenta) o;
				if (selected.contains(e)) {
					confRestricaoCanalVentaList.addItemToSelection(confRestricaoCanalVentaList.getItemAtIndex(pos));
				}
				pos++;
			}
		}
	}   

	/**
	 * With nothing selected, only a message is shown. After a YES answer, every entity in the set
	 * is passed to borrarList, including checked rows from other pages, and the list is then
	 * reloaded.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		
		if (selected.isEmpty()) {
			Messagebox.show(Labels.getLabel("confRestricaoCanalVentaController.MSG.semRestricaoSelecionados"), 
					Labels.getLabel("confRestricaoCanalVentaController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
			return;
		}
		
		Integer resp = Messagebox.show(Labels.getLabel("confRestricaoCanalVentaController.MSG.borrarPergunta"), 
			Labels.getLabel("confRestricaoCanalVentaController.window.title"), Messagebox.YES | Messagebox.NO,
				"z-msgbox z-msgbox-question");
		
		if (resp.equals(Messagebox.YES)) {
			confRestricaoCanalVentaService.borrarList(selected);
			Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.borrarOK"), 
					Labels.getLabel("editarConfRestricaoCanalVentaController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
			refreshLista();
		}
	}

	/**
	 * Runs the query again with the filters currently entered.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	/**
	 * A blank entity opens the same modal editor used for existing records, so creating a record
	 * reuses the edit screen.
	 */
	public void onClick$btnNovo(Event ev) {
		verConfRestricaoCanalVenta(new ConfRestricaoCanalVenta());
	}
	
}
