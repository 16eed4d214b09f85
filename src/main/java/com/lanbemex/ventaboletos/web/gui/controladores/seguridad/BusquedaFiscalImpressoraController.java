/*
 * Backs a search screen for fiscal printers: five text boxes (brand, model, serial, software
 * version, CNIEE) become optional LIKE filters on a paged query whose results fill a listbox
 * through the shared paged list wrapper. doAfterCompose attaches the row renderer and a
 * double-click listener, runs a first search and focuses the model box. Double-clicking a row
 * opens a modal edit window that receives the printer's id, not the entity, together with the
 * listbox. Only the search button triggers a new query.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.FiscalImpressora;
import com.lanbemex.ventaboletos.service.FiscalImpressoraService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderFiscalImpressora;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@SuppressWarnings({ "unchecked", "rawtypes" })
@Controller("busquedaFiscalImpressoraController")
@Scope("prototype")
public class BusquedaFiscalImpressoraController extends
		MyGenericForwardComposer {

	/**
	 * 
	 */
	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(BusquedaFiscalImpressoraController.class);
	
	// Wire variables
	@Autowired
	private transient PagedListWrapper<FiscalImpressora> plwFiscalImpressora;
	
	@Autowired
	private FiscalImpressoraService fiscalImpressoraService;

	// Kept with its getter and setter for bindings; refreshLista fills the listbox through the
	// wrapper, not through this field.
	private List<FiscalImpressora> lsFiscalImpressora;
	// Filled by plwFiscalImpressora one page at a time; its selected row is what a double-click
	// opens.
	private MyListbox fiscalImpressoraList;
	private Paging pagingFiscalImpressora;
	
	private Textbox txtMarca;
	private Textbox txtModelo;
	private Textbox txtNumserie20;
	private Textbox txtVersionsb;
	private Textbox txtCniee;
		
	public List<FiscalImpressora> getLsFiscalImpressora() {
		return lsFiscalImpressora;
	}

	public void setLsFiscalImpressora(List<FiscalImpressora> lsFiscalImpressora) {
		this.lsFiscalImpressora = lsFiscalImpressora;
	}

	public MyListbox getFiscalImpressoraList() {
		return fiscalImpressoraList;
	}

	public void setFiscalImpressoraList(MyListbox fiscalImpressoraList) {
		this.fiscalImpressoraList = fiscalImpressoraList;
	}

	public Paging getPagingFiscalImpressora() {
		return pagingFiscalImpressora;
	}

	public void setPagingFiscalImpressora(Paging pagingFiscalImpressora) {
		this.pagingFiscalImpressora = pagingFiscalImpressora;
	}
	
	public Textbox getTxtMarca() {
		return txtMarca;
	}

	public void setTxtMarca(Textbox txtMarca) {
		this.txtMarca = txtMarca;
	}
	
	public Textbox getTxtModelo() {
		return txtModelo;
	}

	public void setTxtModelo(Textbox txtModelo) {
		this.txtModelo = txtModelo;
	}
	
	public Textbox getTxtVersionsb() {
		return txtVersionsb;
	}

	public void setTxtVersionsb(Textbox txtVersionsb) {
		this.txtVersionsb = txtVersionsb;
	}
	
	public Textbox getTxtCniee() {
		return txtCniee;
	}

	public void setTxtCniee(Textbox txtCniee) {
		this.txtCniee = txtCniee;
	}



	@Override
	public void doAfterCompose(Component comp)
			throws Exception {
		// Runs first so the wired components exist before the renderer and listener use them.
		super.doAfterCompose(comp);

		fiscalImpressoraList
				.setItemRenderer(new RenderFiscalImpressora());
		fiscalImpressoraList.addEventListener("onDoubleClick",
				new EventListener() {
					public void onEvent(Event event) throws Exception {
						FiscalImpressora s = (FiscalImpressora) fiscalImpressoraList
								.getSelected();
						// A null selection is ignored by the early return in verFiscalImpressora.
						verFiscalImpressora(s);
					}
				});

		refreshLista();
		txtModelo.focus();
	}

	private void verFiscalImpressora(FiscalImpressora fiscalImpressora) {
		if (fiscalImpressora == null) {
			return;
		}

		Map<String, Object> args = new HashMap<String, Object>();
		// Only the id is passed, so the edit window has to load the printer itself.
		args.put("fiscalimpressoraId", fiscalImpressora.getFiscalimpressoraId());
		args.put("fiscalImpressoraList", fiscalImpressoraList);

		// The window title uses the search screen's label key, not an edit-window key.
		openWindow("/gui/seguridad/editarFiscalImpressora.zul",
				Labels.getLabel("busquedaFiscalImpressoraController.window.title"),
				args, MODAL);
	}

	private void refreshLista() {

		// The page size of pagingFiscalImpressora decides how many rows each query fetches.
		HibernateSearchObject<FiscalImpressora> fiscalImpressoraBusqueda = 
		new HibernateSearchObject(FiscalImpressora.class, pagingFiscalImpressora.getPageSize());

		String marca = txtMarca.getText();
		// Exactly empty text adds no filter; otherwise the trimmed text is wrapped in %, so "Epson
		// " becomes "%Epson%" and matches any brand containing it.
		if (!marca.equals(""))
			fiscalImpressoraBusqueda.addFilterLike("marca", "%" + marca.trim().concat("%"));
		
		String modelo = txtModelo.getText();
		// The model box follows the same rule as the brand box: a contains-match on the trimmed
		// text.
		if (!modelo.equals(""))
			fiscalImpressoraBusqueda.addFilterLike("modelo", "%" + modelo.trim().concat("%"));
		
		String numserie20 = txtNumserie20.getText();
		// The serial box follows the same contains-match rule.
		if (!numserie20.equals(""))
			fiscalImpressoraBusqueda.addFilterLike("numserie20", "%" + numserie20.trim().concat("%"));

		String versionsb = txtVersionsb.getText();
		// The software version box follows the same contains-match rule.
		if (!versionsb.equals(""))
			fiscalImpressoraBusqueda.addFilterLike("versionsb", "%" + versionsb.trim().concat("%"));

		String cniee = txtCniee.getText();
		// The CNIEE box follows the same contains-match rule.
		if (!cniee.equals(""))
			fiscalImpressoraBusqueda.addFilterLike("cniee", "%" + cniee.trim().concat("%"));

		
		// Results are sorted by brand, and only active printers are kept whatever the boxes hold.
		fiscalImpressoraBusqueda.addSortAsc("marca");
		fiscalImpressoraBusqueda.addFilterEqual("activo", Boolean.TRUE);
		plwFiscalImpressora.init(fiscalImpressoraBusqueda, fiscalImpressoraList,
				pagingFiscalImpressora);

		// Checked after init, so the message reflects this search; an interruption while showing
		// it is logged with its stack trace.
		if (fiscalImpressoraList.getData().length == 0)
			try {
				Messagebox
						.show(Labels.getLabel("MSG.ningunRegistro"),
								Labels.getLabel("busquedaFiscalImpressoraController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				log.error(ex.getMessage(), ex);
			}
	}

	public void onClick$btnPesquisa(org.zkoss.zk.ui.event.Event ev) {
		// Reruns the whole query with the current box contents, going back through the same
		// filters.
		refreshLista();
	}
	
	public Textbox getTxtNumserie20() {
		return txtNumserie20;
	}

	public void setTxtNumserie20(Textbox txtNumserie20) {
		this.txtNumserie20 = txtNumserie20;
	}


}
