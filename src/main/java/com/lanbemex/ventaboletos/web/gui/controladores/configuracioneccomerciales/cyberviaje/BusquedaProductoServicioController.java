/*
 * Search screen for ProductoServicio records that also renders the result rows. refreshLista
 * builds a HibernateSearchObject that filters on an optional name substring, active records only
 * and indtipo "S", sorted by description. It hands this to PagedListWrapper, which fills
 * productoServicioList page by page with this class as item renderer. A double-click on a row
 * opens the editarProductoServicio window modally with that product, and the new button does the
 * same with a blank product; the listbox itself is passed too. Compose and the search and refresh
 * buttons all rerun the same query.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales.cyberviaje;

import com.lanbemex.ventaboletos.entidad.ProductoServicio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.ProductoServicioService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaProductoServicioController")
@Scope("prototype")
public class BusquedaProductoServicioController extends MyGenericForwardComposer 
						implements ListitemRenderer 
{

	@Autowired
	private transient PagedListWrapper<ProductoServicio> plwProductoServicio;
	
	@Autowired
	private ProductoServicioService productoServicioService;
	
    @Autowired
	private EmpresaService empresaService;
	
	private MyListbox productoServicioList;
	private Paging pagingProductoServicio;
	private List<ProductoServicio> lsProductoServicio;
	private Textbox txtNome;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception 
	{	
		// Called first because the listbox, paging component and textbox used below are not
		// assigned in this class except through their setters.
		super.doAfterCompose(comp);
		
		productoServicioList.setItemRenderer(this);	
		
		productoServicioList.addEventListener("onDoubleClick", new EventListener() 
		{
			public void onEvent(Event event) throws Exception 
			{
				// If the selection is null, verProductoServicio returns without opening anything.
				ProductoServicio productoServicio = (ProductoServicio) productoServicioList.getSelected();
				verProductoServicio(productoServicio);
			}
		});
		
		// Starts empty and refreshLista does not fill it; the listbox rows come from the paged
		// wrapper.
		lsProductoServicio = new ArrayList<ProductoServicio>();
		
		refreshLista();
	
	}
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException
	{
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev)
	{
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev)
	{
		verProductoServicio(new ProductoServicio());
	}
	
	private void refreshLista()
	{
		
		HibernateSearchObject<ProductoServicio> productoServicioSearch =
			new HibernateSearchObject<ProductoServicio>(ProductoServicio.class, pagingProductoServicio.getPageSize());
		
		// An empty box means no name filter; typing "bus" becomes "%bus%", and the
		// case-insensitive like then matches "Autobus Ejecutivo".
		if(!txtNome.getValue().equals(""))
			productoServicioSearch.addFilterILike("descproductoservicio", "%" + txtNome.getValue() + "%");
		
		productoServicioSearch.addFilterEqual("activo", Boolean.TRUE);
		productoServicioSearch.addFilterEqual("indtipo", "S");
		productoServicioSearch.addSortAsc("descproductoservicio");

		
		// Runs the search against the listbox and paging component; the getData check below reads
		// the result of this call.
		plwProductoServicio.init(productoServicioSearch, productoServicioList, pagingProductoServicio);

		// With no matches an informational dialog is shown; an InterruptedException from the
		// dialog is ignored so the refresh still completes.
		if(productoServicioList.getData().length == 0)
		{
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaProductoServicioController.window.title"), Messagebox.OK, Messagebox.INFORMATION);	
			} catch (InterruptedException e) {
			}
		}
		
	}
	
	private void verProductoServicio(ProductoServicio productoServicio)
	{

		
		if (productoServicio == null) return;
		
		// The edit window receives the listbox as well as the product, so it can act on the rows
		// of this screen.
		Map args = new HashMap();
		args.put("productoServicio", productoServicio);
		args.put("productoServicioList", productoServicioList);
		
		openWindow("/gui/configuraciones_comerciales/cyberviaje/editarProductoServicio.zul", 
				Labels.getLabel("editarProductoServicioController.window.title"), args, MODAL);
		
	}

	public List<ProductoServicio> getLsProductoServicio() {
		return lsProductoServicio;
	}

	public void setLsProductoServicio(List<ProductoServicio> lsProductoServicio) {
		this.lsProductoServicio = lsProductoServicio;
	}

	public Paging getPagingProductoServicio() {
		return pagingProductoServicio;
	}

	public void setPagingProductoServicio(Paging pagingProductoServicio) {
		this.pagingProductoServicio = pagingProductoServicio;
	}

	public PagedListWrapper<ProductoServicio> getPlwProductoServicioPunto() {
		return plwProductoServicio;
	}

	public void setPlwProductoServicioPunto(
			PagedListWrapper<ProductoServicio> plwProductoServicio) {
		this.plwProductoServicio = plwProductoServicio;
	}

	public MyListbox getProductoServicioList() {
		return productoServicioList;
	}

	public void setProductoServicioList(MyListbox productoServicioList) {
		this.productoServicioList = productoServicioList;
	}

	public ProductoServicioService getProductoServicioService() {
		return productoServicioService;
	}

	public void setProductoServicioService(
			ProductoServicioService productoServicioService) {
		this.productoServicioService = productoServicioService;
	}

	public EmpresaService getEmpresaService() {
		return empresaService;
	}

	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	@Override
	public void render(Listitem lstm, Object o) throws Exception 
	{
		// Each row re-reads its entity by id through the service, so the cells show the values the
		// service returns rather than the paged copy, at one service call per row; the reloaded
		// entity is what the row keeps as its data.
		ProductoServicio p = (ProductoServicio) o;
		p = productoServicioService.obtenerID(p.getProductoservicioId());
		
		Listcell lc = new Listcell();
		
		lc = new Listcell(p.getProductoservicioId().toString());
		lc.setParent(lstm);

		// A missing description is shown as "-".
		if(p.getDescproductoservicio() != null)
			lc = new Listcell(p.getDescproductoservicio());
		else
			lc = new Listcell("-");
		
		lc.setParent(lstm);


		lstm.setAttribute("data",p);
		
	}
	
}
