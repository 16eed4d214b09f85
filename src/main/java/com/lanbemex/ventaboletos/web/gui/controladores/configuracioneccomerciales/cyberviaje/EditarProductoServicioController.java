/*
 * Runs a modal ZK editor for one ProductoServicio and its eight child collections:
 * ProdClaseServicio, ProdFormaPago, ProdMarca, ProdMercado, ProdPuntoVenta, ProdRuta,
 * ProdTipoptovta and ProdVigencia. On compose it takes the product and the caller's listbox from
 * the window arguments. It attaches a working list of each child kind to both the product and a
 * listbox, and for a stored product it reloads the entity and shows its stored children. Adding or
 * editing a child opens a modal sub-window that shares the list and listbox, and it first inserts
 * the product if it has no id yet. Removing a child only deactivates it in place. Saving requires
 * every collection to be non-empty and no other matching product, while closing without saving
 * physically deletes a product that a sub-window had inserted.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales.cyberviaje;

import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.ProdClaseServicio;
import com.lanbemex.ventaboletos.entidad.ProdFormaPago;
import com.lanbemex.ventaboletos.entidad.ProdMarca;
import com.lanbemex.ventaboletos.entidad.ProdMercado;
import com.lanbemex.ventaboletos.entidad.ProdPrecio;
import com.lanbemex.ventaboletos.entidad.ProdPuntoVenta;
import com.lanbemex.ventaboletos.entidad.ProdRuta;
import com.lanbemex.ventaboletos.entidad.ProdTipoptovta;
import com.lanbemex.ventaboletos.entidad.ProdVigencia;
import com.lanbemex.ventaboletos.entidad.ProductoServicio;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.ProdPrecioService;
import com.lanbemex.ventaboletos.service.ProductoServicioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCyberViajeProdClaseServicio;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCyberViajeProdFormaPago;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCyberViajeProdMarca;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCyberViajeProdMercado;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCyberViajeProdPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCyberViajeProdRuta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCyberViajeProdTipoptovta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCyberViajeProdVigencia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives every opened editor window its own controller instance, so salvo, the
 * working lists and lsMarcaBorrarPrecio belong to a single edit session and are never shared
 * between windows.
 */
@Controller("editarProductoServicioController")
@Scope("prototype")
public class EditarProductoServicioController extends MyGenericForwardComposer {

    @Autowired
    private ProductoServicioService productoServicioService;
    @Autowired
    private MarcaService marcaService;
    /**
     * Used only in onClick$btnSalvar, to delete the prices of the brands whose ProdMarca rows were
     * deactivated during this session.
     */
    @Autowired
    private ProdPrecioService prodPrecioService;
    /**
     * The product being edited. doAfterCompose and puedeBorrar may replace it with a freshly
     * loaded entity, so after that it is no longer the object the caller passed in the window
     * arguments.
     */
    private ProductoServicio productoServicio;
    /**
     * The caller's listbox, taken from the window arguments. A successful save appends or updates
     * the product's row there, and btnApagar removes the row.
     */
    private MyListbox productoServicioList;
    /**
     * Listboxes for the child collections. Each shows the working list of the same kind and is
     * passed to the matching sub-window, so the sub-window can add or refresh rows in it.
     */
    private MyListbox prodClaseServicioList;
    private MyListbox prodFormaPagoList;
    private MyListbox prodMarcaList;
    private MyListbox prodMercadoList;
    private MyListbox prodPuntoVentaList;
    private MyListbox prodRutaList;
    private MyListbox prodTipoptovtaList;
    private MyListbox prodVigenciaList;
    /**
     * Working child lists. Each is also set on productoServicio and passed by reference to its
     * sub-window, so rows added there and deactivations made here reach the product when
     * onClick$btnSalvar sets the lists again before persisting.
     */
    private List<ProdClaseServicio> lsProdClaseServicio;
    private List<ProdFormaPago> lsProdFormaPago;
    private List<ProdMarca> lsProdMarca;
    private List<ProdMercado> lsProdMercado;
    private List<ProdPuntoVenta> lsProdPuntoVenta;
    private List<ProdPrecio> lsProdPrecio;
    private List<ProdRuta> lsProdRuta;
    private List<ProdTipoptovta> lsProdTipoptovta;
    private List<ProdVigencia> lsProdVigencia;
    private List<Marca> lsMarca;
    /**
     * Brands whose ProdMarca row was deactivated in this session. Their prices are deleted only
     * after the product itself has been saved, and the list is cleared then, so closing without
     * saving deletes no prices.
     */
    private List<Marca> lsMarcaBorrarPrecio = new ArrayList<Marca>();
    private static Logger log = Logger.getLogger(EditarProductoServicioController.class);
    /**
     * True once this editor regards the product as stored: it is set at compose for an existing
     * product and again after a successful save. While it is false, a product that has an id is
     * treated as provisional, and puedeBorrar deletes it on close. The flag also decides between
     * appending and updating the caller's row on save.
     */
    private boolean salvo = false;
    /**
     * Hidden in doAfterCompose when the product has no id, so deletion is only offered for a
     * product that already existed when the window opened.
     */
    private Button btnApagar;
    /**
     * Checked at compose when the stored product's indtipo is "P". Clicking it or rdTipoSer
     * changes indtipo directly on the product.
     */
    private Radio rdTipoPro;
    private Textbox txtDescripcion;
    private Combobox cmbMarca;

    @Override
    public void doAfterCompose(Component comp)
            throws Exception {

        // The window arguments are read before the superclass compose runs. Only the component
        // fields wait for that call.
        productoServicio = (ProductoServicio) Executions.getCurrent().getArg().get("productoServicio");
        productoServicioList = (MyListbox) Executions.getCurrent().getArg().get("productoServicioList");
        // Brands of the logged-in user's company, loaded once per window and exposed through
        // getLsMarca.
        lsMarca = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());

        // Every listbox and button field is used only after this call returns.
        super.doAfterCompose(comp);

        // Each child kind follows the same three steps: set its renderer, create an empty working
        // list, and attach that list to the product. A new product therefore starts with empty but
        // non-null collections that the sub-windows can append to.
        prodClaseServicioList.setItemRenderer(new RenderCyberViajeProdClaseServicio());
        lsProdClaseServicio = new ArrayList<ProdClaseServicio>();
        productoServicio.setProdClaseServicioList(lsProdClaseServicio);

        prodFormaPagoList.setItemRenderer(new RenderCyberViajeProdFormaPago());
        lsProdFormaPago = new ArrayList<ProdFormaPago>();
        productoServicio.setProdFormaPagoList(lsProdFormaPago);

        prodMarcaList.setItemRenderer(new RenderCyberViajeProdMarca());
        lsProdMarca = new ArrayList<ProdMarca>();
        productoServicio.setProdMarcaList(lsProdMarca);
        // A double-click opens the ProdMarca editor for the selected row. This is the same action
        // as btnModificarProdMarca, but without its check for a missing selection.
        prodMarcaList.addEventListener("onDoubleClick", new EventListener() {
            public void onEvent(Event event) throws Exception {
                ProdMarca prodMarca = (ProdMarca) prodMarcaList.getSelected();
                verProdMarca(prodMarca);
            }
        });

        prodMercadoList.setItemRenderer(new RenderCyberViajeProdMercado());
        lsProdMercado = new ArrayList<ProdMercado>();
        productoServicio.setProdMercadoList(lsProdMercado);


        prodPuntoVentaList.setItemRenderer(new RenderCyberViajeProdPuntoVenta());
        lsProdPuntoVenta = new ArrayList<ProdPuntoVenta>();
        productoServicio.setProdPuntoVentaList(lsProdPuntoVenta);

        prodRutaList.setItemRenderer(new RenderCyberViajeProdRuta());
        lsProdRuta = new ArrayList<ProdRuta>();
        productoServicio.setProdRutaList(lsProdRuta);

        prodTipoptovtaList.setItemRenderer(new RenderCyberViajeProdTipoptovta());
        lsProdTipoptovta = new ArrayList<ProdTipoptovta>();
        productoServicio.setProdTipoptovtaList(lsProdTipoptovta);

        prodVigenciaList.setItemRenderer(new RenderCyberViajeProdVigencia());
        lsProdVigencia = new ArrayList<ProdVigencia>();
        productoServicio.setProdVigenciaList(lsProdVigencia);
        // A double-click opens the ProdVigencia editor for the selected row, the same action as
        // btnModificarProdVigencia.
        prodVigenciaList.addEventListener("onDoubleClick", new EventListener() {
            public void onEvent(Event event) throws Exception {
                ProdVigencia prodVigencia = (ProdVigencia) prodVigenciaList.getSelected();
                verProdVigencia(prodVigencia);
            }
        });

        // Only a product that already has an id is reloaded here. Its stored children then replace
        // the empty lists created above.
        if (productoServicio.getProductoservicioId() != null) {
            // The product is reloaded by id so the editor works on the stored state and its child
            // lists, not on the object held by the caller's listbox.
            productoServicio = productoServicioService.obtenerID(productoServicio.getProductoservicioId());

            // The working list is replaced by the entity's own list before being shown, so the
            // listbox, the sub-windows and the product all share one list instance.
            lsProdClaseServicio = productoServicio.getProdClaseServicioList();
            prodClaseServicioList.setData(lsProdClaseServicio);

            lsProdFormaPago = productoServicio.getProdFormaPagoList();
            prodFormaPagoList.setData(lsProdFormaPago);

            lsProdMarca = productoServicio.getProdMarcaList();
            prodMarcaList.setData(lsProdMarca);

            lsProdMercado = productoServicio.getProdMercadoList();
            prodMercadoList.setData(lsProdMercado);

            lsProdPuntoVenta = productoServicio.getProdPuntoVentaList();
            prodPuntoVentaList.setData(lsProdPuntoVenta);

            lsProdRuta = productoServicio.getProdRutaList();
            prodRutaList.setData(lsProdRuta);

            lsProdTipoptovta = productoServicio.getProdTipoptovtaList();
            prodTipoptovtaList.setData(lsProdTipoptovta);

            lsProdVigencia = productoServicio.getProdVigenciaList();
            prodVigenciaList.setData(lsProdVigencia);

            // Only "P" checks rdTipoPro. Any other stored value leaves the radios as the page
            // defines them.
            if (productoServicio.getIndtipo().equals("P")) {
                rdTipoPro.setChecked(true);
            }

            // An existing product counts as saved from the start, so closing the window never
            // physically deletes it through puedeBorrar.
            salvo = true;
        }
        // This is checked after the reload, so it matches only a product that is new when the
        // window opens. Such a product defaults to indtipo "S" and cannot be deleted from here.
        if (productoServicio.getProductoservicioId() == null) {
            btnApagar.setVisible(false);
            productoServicio.setIndtipo("S");
        }

    }

    /**
     * Validates the form, checks for a conflicting product, persists the product with its child
     * lists, deletes prices of removed brands, then closes. Any failing check shows a message and
     * leaves the window open.
     */
    public void onClick$btnSalvar(Event ev) throws InterruptedException {

        // reading the value runs the textbox constraint validation
        txtDescripcion.getValue();

        // The collections are checked in a fixed order: ProdFormaPago, ProdTipoptovta,
        // ProdPuntoVenta, ProdVigencia, ProdRuta, ProdMercado, ProdClaseServicio and ProdMarca.
        // Only the first empty one is reported. The check reads the listbox models rather than the
        // working lists, which also keep deactivated rows.
        if (prodFormaPagoList.getModel().getSize() == 0) {
            Messagebox.show(Labels.getLabel("editarProdFormaPagoController.MSG.vazio"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
        } else if (prodTipoptovtaList.getModel().getSize() == 0) {
            Messagebox.show(Labels.getLabel("editarProdTipoptovtaController.MSG.vazio"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
        } else if (prodPuntoVentaList.getModel().getSize() == 0) {
            Messagebox.show(Labels.getLabel("editarProdPuntoVentaController.MSG.vazio"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
        } else if (prodVigenciaList.getModel().getSize() == 0) {
            Messagebox.show(Labels.getLabel("editarProdVigenciaController.MSG.vazio"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
        } else if (prodRutaList.getModel().getSize() == 0) {
            Messagebox.show(Labels.getLabel("editarProdRutaController.MSG.vazio"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
        } else if (prodMercadoList.getModel().getSize() == 0) {
            Messagebox.show(Labels.getLabel("editarProdMercadoController.MSG.vazio"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
        } else if (prodClaseServicioList.getModel().getSize() == 0) {
            Messagebox.show(Labels.getLabel("editarProdClaseServicioController.MSG.vazio"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
        } else if (prodMarcaList.getModel().getSize() == 0) {
            Messagebox.show(Labels.getLabel("editarProdMarcaController.MSG.vazio"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
        } else {
            // Any exception from here on is only logged. No message is shown, salvo keeps its
            // value and the window stays open.
            try {
                // The working lists are set on the product again because a sub-window or a
                // deactivation may have changed them since compose. This also covers a product
                // object that was replaced by a reload.
                productoServicio.setProdClaseServicioList(lsProdClaseServicio);
                productoServicio.setProdFormaPagoList(lsProdFormaPago);
                productoServicio.setProdMarcaList(lsProdMarca);
                productoServicio.setProdMercadoList(lsProdMercado);
                productoServicio.setProdPuntoVentaList(lsProdPuntoVenta);
                productoServicio.setProdRutaList(lsProdRuta);
                productoServicio.setProdTipoptovtaList(lsProdTipoptovta);
                productoServicio.setProdVigenciaList(lsProdVigencia);

                // Asks the service for products that match this one. Whether the save may proceed
                // depends only on the ids of the products returned.
                List<ProductoServicio> lsPs = productoServicioService.obtener(productoServicio);
                boolean podeSalvar = false;
                // For example, with current id 7, a result of [7] allows the save, while [7, 9]
                // blocks it. A product whose id is still null is blocked by any result, because no
                // returned id equals null.
                if(lsPs.isEmpty()){
                    podeSalvar = true;
                }
                else{
                   // Any product in lsPs with a different id blocks the save.
                   podeSalvar = true;
                   for(ProductoServicio pser:lsPs){
                       if(!pser.getProductoservicioId().equals(productoServicio.getProductoservicioId()))
                           podeSalvar = false;
                   }
                }
                if(podeSalvar){
                    // A product not yet saved here is new: it is inserted (or updated if a
                    // sub-window already stored it) and appended to the caller's list. Otherwise
                    // the product is updated and its row refreshed.
                    if (!salvo) {

                    // A null id means no sub-window has inserted the product yet. Otherwise a
                    // sub-window's insert already created the record, so it is only updated.
                    if (productoServicio.getProductoservicioId() == null) {
                        productoServicioService.suscribir(productoServicio);
                    } else {
                        productoServicioService.actualizacion(productoServicio);
                    }
                    // The caller's row is appended only in this branch. An existing product or a
                    // repeated save updates the row instead of adding a duplicate.
                    productoServicioList.addItem(productoServicio);
                    } else {
                        productoServicioService.actualizacion(productoServicio);
                        productoServicioList.updateItem(productoServicio);
                    }
                    // The prices are deleted only after the product has been persisted. If an
                    // exception occurs first, the brands stay queued for the next save attempt.
                    for (Marca m : lsMarcaBorrarPrecio) {
                        prodPrecioService.borrar(m);
                    }
                    lsMarcaBorrarPrecio.clear();
                    Messagebox.show(Labels.getLabel("editarProductoServicioController.MSG.suscribirOK"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
                    // The flag is set before closing so that puedeBorrar, if it runs afterwards,
                    // leaves the record stored.
                    salvo = true;
                    closeWindow();
                }
                else {
                   // Another product matches this one, so nothing is persisted and the window
                   // stays open for correction.
                   Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
                }
            } catch (Exception ex) {
                log.error(ex);
            }
        }
    }

    /**
     * Closing through the button follows the same path as the window's close event.
     */
    public void onClick$btnFechar(Event ev) {
        puedeBorrar();
        closeWindow();
    }

    /**
     * When the product has an id but this editor never saved it, the id can only come from a
     * sub-window's insert in one of the ver methods. That provisional record is reloaded and
     * physically deleted, so leaving without saving stores nothing.
     */
    private void puedeBorrar() {
        if (!salvo && productoServicio.getProductoservicioId() != null) {
            // The product is reloaded by id before deletion, so the entity passed to borrarFisico
            // reflects its stored state rather than the edited object.
            productoServicio = productoServicioService.obtenerID(productoServicio.getProductoservicioId());
            productoServicioService.borrarFisico(productoServicio);
        }
    }

    /**
     * Handles the window's own close event, so closing the window frame also removes a provisional
     * product.
     */
    public void onClose$winEditarProductoServicio(Event ev) {
        puedeBorrar();
        closeWindow();
    }

    /**
     * This button is only visible for a product that existed when the window opened. After a YES
     * answer it deletes the product through the service, confirms, removes the caller's row and
     * closes. Any exception is only logged.
     */
    public void onClick$btnApagar(Event ev) {
        try {
            int resp = Messagebox.show(Labels.getLabel("editarProductoServicioController.MSG.borrarPergunta"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
            if (resp == Messagebox.YES) {
                productoServicioService.borrar(productoServicio);
                Messagebox.show(Labels.getLabel("editarProductoServicioController.MSG.borrarOK"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
                productoServicioList.removeItem(productoServicio);
                closeWindow();
            }
        } catch (Exception ex) {
            log.error(ex);
        }
    }

//Clase Servicio
    private void verProdClaseServicio(ProdClaseServicio prodClaseServicio) {
        // The sub-window needs a stored product, so a new one is inserted first. From then on the
        // product has an id, and salvo stays false until it is saved here.
        if (productoServicio.getProductoservicioId() == null) {
            productoServicioService.suscribir(productoServicio);
        }
        // The sub-window receives the shared working list and this listbox, so a row it adds or
        // changes appears here without reloading.
        Map args = new HashMap();
        args.put("lsProdClaseServicio", lsProdClaseServicio);
        args.put("prodClaseServicio", prodClaseServicio);
        args.put("prodClaseServicioList", prodClaseServicioList);
        openWindow("/gui/configuraciones_comerciales/cyberviaje/editarProdClaseServicio.zul", Labels.getLabel("editarProductoServicioController.windowProdClaseServicio.title"), args, MyGenericForwardComposer.MODAL);
    }

    /**
     * The new child is linked to the product before the editor opens.
     */
    public void onClick$btnNovoProdClaseServicio(Event ev) {
        ProdClaseServicio pcs = new ProdClaseServicio();
        pcs.setProductoServicio(productoServicio);
        verProdClaseServicio(pcs);
    }

    /**
     * Deactivates the selected row instead of deleting it. The row stays in the working list and
     * is saved with the product, but it disappears from the listbox.
     */
    @SuppressWarnings("unchecked")
    public void onClick$btnApagarProdClaseServicio(Event ev) throws Exception {
        ProdClaseServicio pClaseServicio = (ProdClaseServicio) prodClaseServicioList.getSelected();
        if (pClaseServicio != null) {
            int resp = Messagebox.show(Labels.getLabel("editarProdClaseServicioController.MSG.borrarPergunta"), Labels.getLabel("editarProdClaseServicioController.winEditarProdClaseServicio.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
            if (resp == Messagebox.YES) {
                // The row is removed and then added again, so it moves to the end of the list with
                // the user, the modification time and activo set to false. This removal relies on
                // the row's equality to find the entry.
                lsProdClaseServicio.remove(pClaseServicio);
                pClaseServicio.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
                pClaseServicio.setFecmodif(Calendar.getInstance().getTime());
                pClaseServicio.setActivo(false);
                lsProdClaseServicio.add(pClaseServicio);
                // The row is dropped from the view only. This empties the listbox model that
                // onClick$btnSalvar counts, even though the working list still holds the row.
                prodClaseServicioList.removeItem(pClaseServicio);
                prodClaseServicioList.clearSelection();
            }
        } else {
            // Shown when no row is selected. Nothing changes.
            Messagebox.show(Labels.getLabel("editarProductoServicioController.MSG.selectItem"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
        }
    }
//Forma de Pago

    private void verProdFormaPago(ProdFormaPago prodFormaPago) {

        // As with the other children, a new product is inserted before the ProdFormaPago editor
        // opens.
        if (productoServicio.getProductoservicioId() == null) {
            productoServicioService.suscribir(productoServicio);
        }
        Map args = new HashMap();
        args.put("prodFormaPago", prodFormaPago);
        args.put("prodFormaPagoList", prodFormaPagoList);
        args.put("lsProdFormaPago", lsProdFormaPago);
        openWindow("/gui/configuraciones_comerciales/cyberviaje/editarProdFormaPago.zul", Labels.getLabel("editarProductoServicioController.windowProdFormaPago.title"), args, MyGenericForwardComposer.MODAL);
    }

    public void onClick$btnNovoProdFormaPago(Event ev) {
        // The new ProdFormaPago is linked to the product before its editor opens.
        ProdFormaPago pForma = new ProdFormaPago();
        pForma.setProductoServicio(productoServicio);
        verProdFormaPago(pForma);
    }

    @SuppressWarnings("unchecked")
    public void onClick$btnApagarProdFormaPago(Event ev) throws Exception {
        // Same deactivation as for ProdClaseServicio: the row stays in lsProdFormaPago as inactive
        // and leaves the listbox.
        ProdFormaPago pFormaPago = (ProdFormaPago) prodFormaPagoList.getSelected();
        if (pFormaPago != null) {
            int resp = Messagebox.show(Labels.getLabel("editarProdFormaPagoController.MSG.borrarPergunta"), Labels.getLabel("editarProdFormaPagoController.winEditarProdFormaPago.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
            if (resp == Messagebox.YES) {
                lsProdFormaPago.remove(pFormaPago);
                pFormaPago.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
                pFormaPago.setFecmodif(Calendar.getInstance().getTime());
                pFormaPago.setActivo(false);
                lsProdFormaPago.add(pFormaPago);
                prodFormaPagoList.removeItem(pFormaPago);
                prodFormaPagoList.clearSelection();
            }
        } else {
            Messagebox.show(Labels.getLabel("editarProductoServicioController.MSG.selectItem"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
        }
    }
    //Marca

    private void verProdMarca(ProdMarca prodMarca) {
        // Called by the new and modify buttons and by a double-click. A new product is inserted
        // first.
        if (productoServicio.getProductoservicioId() == null) {
            productoServicioService.suscribir(productoServicio);
        }
        Map args = new HashMap();
        args.put("lsProdMarca", lsProdMarca);
        args.put("prodMarca", prodMarca);
        args.put("prodMarcaList", prodMarcaList);
        openWindow("/gui/configuraciones_comerciales/cyberviaje/editarProdMarca.zul", Labels.getLabel("editarProductoServicioController.windowProdMarca.title"), args, MyGenericForwardComposer.MODAL);
    }

    public void onClick$btnNovoProdMarca(Event ev) {
        // The new ProdMarca is linked to the product before its editor opens.
        ProdMarca pMarca = new ProdMarca();
        pMarca.setProductoServicio(productoServicio);
        verProdMarca(pMarca);
    }

    /**
     * Opens the selected ProdMarca for editing, or shows a message when nothing is selected.
     */
    public void onClick$btnModificarProdMarca(Event ev) {
        ProdMarca prodMarca = (ProdMarca) prodMarcaList.getSelected();
        if (prodMarca != null) {
            verProdMarca(prodMarca);
        } else {
            try {
                Messagebox.show(Labels.getLabel("editarProductoServicioController.MSG.selectItem"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
            } catch (InterruptedException ex) {
                // An interruption while showing the message is logged at FATAL level and otherwise
                // ignored.
                Logger.getLogger(EditarProductoServicioController.class).log(Level.FATAL, "", ex);
            }
        }

    }

    @SuppressWarnings("unchecked")
    public void onClick$btnApagarProdMarca(Event ev) throws Exception {
        // Same deactivation as for the other children, but the row's brand is also queued so that
        // its prices are deleted on save.
        ProdMarca pMarca = (ProdMarca) prodMarcaList.getSelected();
        if (pMarca != null) {
            int resp = Messagebox.show(Labels.getLabel("editarProdMarcaController.MSG.borrarPergunta"), Labels.getLabel("editarProdMarcaController.winEditarProdMarca.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
            if (resp == Messagebox.YES) {
                lsProdMarca.remove(pMarca);
                pMarca.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
                pMarca.setFecmodif(Calendar.getInstance().getTime());
                pMarca.setActivo(false);
                lsProdMarca.add(pMarca);
                prodMarcaList.removeItem(pMarca);
                prodMarcaList.clearSelection();

                //the prices of the removed brand are also removed when the product is saved
                lsMarcaBorrarPrecio.add(pMarca.getMarca());

            }
        } else {
            Messagebox.show(Labels.getLabel("editarProductoServicioController.MSG.selectItem"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
        }
    }

    //Mercado
    private void verProdMercado(ProdMercado prodMercado) {
        // A new product is inserted before the ProdMercado editor opens.
        if (productoServicio.getProductoservicioId() == null) {
            productoServicioService.suscribir(productoServicio);
        }
        Map args = new HashMap();
        args.put("lsProdMercado", lsProdMercado);
        args.put("prodMercado", prodMercado);
        args.put("prodMercadoList", prodMercadoList);
        // Only the ProdMercado editor receives the product itself among its arguments.
        args.put("productoServicio", productoServicio);
        openWindow("/gui/configuraciones_comerciales/cyberviaje/editarProdMercado.zul", Labels.getLabel("editarProductoServicioController.windowProdMercado.title"), args, MyGenericForwardComposer.MODAL);
    }

    public void onClick$btnNovoProdMercado(Event ev) {
        // Unlike the other new-child handlers, this one sets no product on the new ProdMercado.
        // The editor receives productoServicio through its arguments instead.
        ProdMercado pMercado = new ProdMercado();
        verProdMercado(pMercado);
    }

    @SuppressWarnings("unchecked")
    public void onClick$btnApagarProdMercado(Event ev) throws Exception {
        // Same deactivation as for ProdClaseServicio, applied to lsProdMercado and
        // prodMercadoList.
        ProdMercado pMercado = (ProdMercado) prodMercadoList.getSelected();
        if (pMercado != null) {
            int resp = Messagebox.show(Labels.getLabel("editarProdMercadoController.MSG.borrarPergunta"), Labels.getLabel("editarProdMercadoController.winEditarProdMercado.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
            if (resp == Messagebox.YES) {
                lsProdMercado.remove(pMercado);
                pMercado.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
                pMercado.setFecmodif(Calendar.getInstance().getTime());
                pMercado.setActivo(false);
                lsProdMercado.add(pMercado);
                prodMercadoList.removeItem(pMercado);
                prodMercadoList.clearSelection();
            }
        } else {
            Messagebox.show(Labels.getLabel("editarProductoServicioController.MSG.selectItem"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
        }
    }
    //Puntos de Venta

    private void verProdPuntoVenta(ProdPuntoVenta prodPuntoVenta) {
        // A new product is inserted before the ProdPuntoVenta editor opens.
        if (productoServicio.getProductoservicioId() == null) {
            productoServicioService.suscribir(productoServicio);
        }
        Map args = new HashMap();
        args.put("lsProdPuntoVenta", lsProdPuntoVenta);
        args.put("prodPuntoVenta", prodPuntoVenta);
        args.put("prodPuntoVentaList", prodPuntoVentaList);
        openWindow("/gui/configuraciones_comerciales/cyberviaje/editarProdPuntoVenta.zul", Labels.getLabel("editarProductoServicioController.windowProdPuntoVenta.title"), args, MyGenericForwardComposer.MODAL);
    }

    public void onClick$btnNovoProdPuntoVenta(Event ev) {
        // The new ProdPuntoVenta is linked to the product before its editor opens.
        ProdPuntoVenta pPuntoVenta = new ProdPuntoVenta();
        pPuntoVenta.setProductoServicio(productoServicio);
        verProdPuntoVenta(pPuntoVenta);
    }

    @SuppressWarnings("unchecked")
    public void onClick$btnApagarProdPuntoVenta(Event ev) throws Exception {
        // The selected row is deactivated in lsProdPuntoVenta and removed from the listbox.
        ProdPuntoVenta pPuntoVenta = (ProdPuntoVenta) prodPuntoVentaList.getSelected();
        if (pPuntoVenta != null) {
            int resp = Messagebox.show(Labels.getLabel("editarProdPuntoVentaController.MSG.borrarPergunta"), Labels.getLabel("editarProdPuntoVentaController.winEditarProdPuntoVenta.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
            if (resp == Messagebox.YES) {
                lsProdPuntoVenta.remove(pPuntoVenta);
                pPuntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
                pPuntoVenta.setFecmodif(Calendar.getInstance().getTime());
                pPuntoVenta.setActivo(false);
                lsProdPuntoVenta.add(pPuntoVenta);
                prodPuntoVentaList.removeItem(pPuntoVenta);
                prodPuntoVentaList.clearSelection();
            }
        } else {
            Messagebox.show(Labels.getLabel("editarProductoServicioController.MSG.selectItem"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
        }
    }
    //Ruta

    private void verProdRuta(ProdRuta prodRuta) {

        // A new product is inserted before the ProdRuta editor opens.
        if (productoServicio.getProductoservicioId() == null) {
            productoServicioService.suscribir(productoServicio);
        }
        Map args = new HashMap();
        args.put("prodRuta", prodRuta);
        args.put("lsProdRuta", lsProdRuta);
        args.put("prodRutaList", prodRutaList);
        openWindow("/gui/configuraciones_comerciales/cyberviaje/editarProdRuta.zul", Labels.getLabel("editarProductoServicioController.windowProdRuta.title"), args, MyGenericForwardComposer.MODAL);
    }

    public void onClick$btnNovoProdRuta(Event ev) {
        // The new ProdRuta is linked to the product before its editor opens.
        ProdRuta pRuta = new ProdRuta();
        pRuta.setProductoServicio(productoServicio);
        verProdRuta(pRuta);
    }

    @SuppressWarnings("unchecked")
    public void onClick$btnApagarProdRuta(Event ev) throws Exception {
        // The selected route row is deactivated in lsProdRuta and removed from the listbox.
        ProdRuta pRuta = (ProdRuta) prodRutaList.getSelected();
        if (pRuta != null) {
            int resp = Messagebox.show(Labels.getLabel("editarProdRutaController.MSG.borrarPergunta"), Labels.getLabel("editarProdRutaController.winEditarProdRuta.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
            if (resp == Messagebox.YES) {
                lsProdRuta.remove(pRuta);
                pRuta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
                pRuta.setFecmodif(Calendar.getInstance().getTime());
                pRuta.setActivo(false);
                lsProdRuta.add(pRuta);
                prodRutaList.removeItem(pRuta);
                prodRutaList.clearSelection();
            }
        } else {
            Messagebox.show(Labels.getLabel("editarProductoServicioController.MSG.selectItem"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
        }
    }
    //Tipo Punto Venta

    private void verProdTipoptovta(ProdTipoptovta prodTipoptovta) {
        // A new product is inserted before the ProdTipoptovta editor opens.
        if (productoServicio.getProductoservicioId() == null) {
            productoServicioService.suscribir(productoServicio);
        }
        Map args = new HashMap();
        args.put("lsProdTipoptovta", lsProdTipoptovta);
        args.put("prodTipoptovta", prodTipoptovta);
        args.put("prodTipoptovtaList", prodTipoptovtaList);
        openWindow("/gui/configuraciones_comerciales/cyberviaje/editarProdTipoptovta.zul", Labels.getLabel("editarProductoServicioController.windowProdTipoptovta.title"), args, MyGenericForwardComposer.MODAL);
    }

    public void onClick$btnNovoProdTipoptovta(Event ev) {
        // The new ProdTipoptovta is linked to the product before its editor opens.
        ProdTipoptovta pTipo = new ProdTipoptovta();
        pTipo.setProductoServicio(productoServicio);
        verProdTipoptovta(pTipo);
    }

    @SuppressWarnings("unchecked")
    public void onClick$btnApagarProdTipoptovta(Event ev) throws Exception {
        // The selected row is deactivated in lsProdTipoptovta and removed from the listbox.
        ProdTipoptovta pTipoptovta = (ProdTipoptovta) prodTipoptovtaList.getSelected();
        if (pTipoptovta != null) {
            int resp = Messagebox.show(Labels.getLabel("editarProdTipoptovtaController.MSG.borrarPergunta"), Labels.getLabel("editarProdTipoptovtaController.winEditarProdTipoptovta.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
            if (resp == Messagebox.YES) {
                lsProdTipoptovta.remove(pTipoptovta);
                pTipoptovta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
                pTipoptovta.setFecmodif(Calendar.getInstance().getTime());
                pTipoptovta.setActivo(false);
                lsProdTipoptovta.add(pTipoptovta);
                prodTipoptovtaList.removeItem(pTipoptovta);
                prodTipoptovtaList.clearSelection();
            }
        } else {
            Messagebox.show(Labels.getLabel("editarProductoServicioController.MSG.selectItem"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
        }
    }
    //Vigencia

    private void verProdVigencia(ProdVigencia prodVigencia) {
        // Called by the new and modify buttons and by a double-click. A new product is inserted
        // first.
        if (productoServicio.getProductoservicioId() == null) {
            productoServicioService.suscribir(productoServicio);
        }
        Map args = new HashMap();
        args.put("lsProdVigencia", lsProdVigencia);
        args.put("prodVigencia", prodVigencia);
        args.put("prodVigenciaList", prodVigenciaList);
        openWindow("/gui/configuraciones_comerciales/cyberviaje/editarProdVigencia.zul", Labels.getLabel("editarProductoServicioController.windowProdVigencia.title"), args, MyGenericForwardComposer.MODAL);
    }

    public void onClick$btnNovoProdVigencia(Event ev) {
        // The new ProdVigencia is linked to the product before its editor opens.
        ProdVigencia pVigencia = new ProdVigencia();
        pVigencia.setProductoServicio(productoServicio);
        verProdVigencia(pVigencia);
    }

    /**
     * Opens the selected ProdVigencia for editing, or shows a message when nothing is selected. An
     * interruption is logged at FATAL level.
     */
    public void onClick$btnModificarProdVigencia(Event ev) {
        ProdVigencia prodVigencia = (ProdVigencia) prodVigenciaList.getSelected();
        if (prodVigencia != null) {
            verProdVigencia(prodVigencia);
        } else {
            try {
                Messagebox.show(Labels.getLabel("editarProductoServicioController.MSG.selectItem"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
            } catch (InterruptedException ex) {
                Logger.getLogger(EditarProductoServicioController.class).log(Level.FATAL, "", ex);
            }
        }

    }

    @SuppressWarnings("unchecked")
    public void onClick$btnApagarProdVigencia(Event ev) throws Exception {
        // The selected row is deactivated in lsProdVigencia and removed from the listbox.
        ProdVigencia pVigencia = (ProdVigencia) prodVigenciaList.getSelected();
        if (pVigencia != null) {
            int resp = Messagebox.show(Labels.getLabel("editarProdVigenciaController.MSG.borrarPergunta"), Labels.getLabel("editarProdVigenciaController.winEditarProdVigencia.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
            if (resp == Messagebox.YES) {
                lsProdVigencia.remove(pVigencia);
                pVigencia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
                pVigencia.setFecmodif(Calendar.getInstance().getTime());
                pVigencia.setActivo(false);
                lsProdVigencia.add(pVigencia);
                prodVigenciaList.removeItem(pVigencia);
                prodVigenciaList.clearSelection();
            }
        } else {
            Messagebox.show(Labels.getLabel("editarProductoServicioController.MSG.selectItem"), Labels.getLabel("editarProductoServicioController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
        }
    }

    /**
     * indtipo takes only "S" or "P" in this editor. "S" is also the default given to a new product
     * at compose.
     */
    public void onClick$rdTipoSer(Event ev) {
        productoServicio.setIndtipo("S");
    }

    /**
     * Sets indtipo to "P", the value that checks this radio when a stored product is loaded.
     */
    public void onClick$rdTipoPro(Event ev) {
        productoServicio.setIndtipo("P");
    }

    /**
     * The accessors below read and replace fields directly. Replacing a working list after compose
     * does not update the listbox or the product; onClick$btnSalvar sets the lists on the product
     * again.
     */
    public List<ProdClaseServicio> getLsProdClaseServicio() {
        return lsProdClaseServicio;
    }

    public void setLsProdClaseServicio(List<ProdClaseServicio> lsProdClaseServicio) {
        this.lsProdClaseServicio = lsProdClaseServicio;
    }

    public List<ProdFormaPago> getLsProdFormaPago() {
        return lsProdFormaPago;
    }

    public void setLsProdFormaPago(List<ProdFormaPago> lsProdFormaPago) {
        this.lsProdFormaPago = lsProdFormaPago;
    }

    public List<ProdMarca> getLsProdMarca() {
        return lsProdMarca;
    }

    public void setLsProdMarca(List<ProdMarca> lsProdMarca) {
        this.lsProdMarca = lsProdMarca;
    }

    public List<ProdMercado> getLsProdMercado() {
        return lsProdMercado;
    }

    public void setLsProdMercado(List<ProdMercado> lsProdMercado) {
        this.lsProdMercado = lsProdMercado;
    }

    public List<ProdPuntoVenta> getLsProdPuntoVenta() {
        return lsProdPuntoVenta;
    }

    public void setLsProdPuntoVenta(List<ProdPuntoVenta> lsProdPuntoVenta) {
        this.lsProdPuntoVenta = lsProdPuntoVenta;
    }

    public List<ProdRuta> getLsProdRuta() {
        return lsProdRuta;
    }

    public void setLsProdRuta(List<ProdRuta> lsProdRuta) {
        this.lsProdRuta = lsProdRuta;
    }

    public List<ProdTipoptovta> getLsProdTipoptovta() {
        return lsProdTipoptovta;
    }

    public void setLsProdTipoptovta(List<ProdTipoptovta> lsProdTipoptovta) {
        this.lsProdTipoptovta = lsProdTipoptovta;
    }

    public List<ProdVigencia> getLsProdVigencia() {
        return lsProdVigencia;
    }

    public void setLsProdVigencia(List<ProdVigencia> lsProdVigencia) {
        this.lsProdVigencia = lsProdVigencia;
    }

    public MyListbox getProdClaseServicioList() {
        return prodClaseServicioList;
    }

    public void setProdClaseServicioList(MyListbox prodClaseServicioList) {
        this.prodClaseServicioList = prodClaseServicioList;
    }

    public MyListbox getProdFormaPagoList() {
        return prodFormaPagoList;
    }

    public void setProdFormaPagoList(MyListbox prodFormaPagoList) {
        this.prodFormaPagoList = prodFormaPagoList;
    }

    public MyListbox getProdMarcaList() {
        return prodMarcaList;
    }

    public void setProdMarcaList(MyListbox prodMarcaList) {
        this.prodMarcaList = prodMarcaList;
    }

    public MyListbox getProdMercadoList() {
        return prodMercadoList;
    }

    public void setProdMercadoList(MyListbox prodMercadoList) {
        this.prodMercadoList = prodMercadoList;
    }

    public MyListbox getProdPuntoVentaList() {
        return prodPuntoVentaList;
    }

    public void setProdPuntoVentaList(MyListbox prodPuntoVentaList) {
        this.prodPuntoVentaList = prodPuntoVentaList;
    }

    public MyListbox getProdRutaList() {
        return prodRutaList;
    }

    public void setProdRutaList(MyListbox prodRutaList) {
        this.prodRutaList = prodRutaList;
    }

    public MyListbox getProdTipoptovtaList() {
        return prodTipoptovtaList;
    }

    public void setProdTipoptovtaList(MyListbox prodTipoptovtaList) {
        this.prodTipoptovtaList = prodTipoptovtaList;
    }

    public MyListbox getProdVigenciaList() {
        return prodVigenciaList;
    }

    public void setProdVigenciaList(MyListbox prodVigenciaList) {
        this.prodVigenciaList = prodVigenciaList;
    }

    public ProductoServicio getProductoServicio() {
        return productoServicio;
    }

    public void setProductoServicio(ProductoServicio productoServicio) {
        this.productoServicio = productoServicio;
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

    public void setProductoServicioService(ProductoServicioService productoServicioService) {
        this.productoServicioService = productoServicioService;
    }

    /**
     * Exposes the flag that decides whether closing deletes a product inserted by a sub-window.
     */
    public boolean isSalvo() {
        return salvo;
    }

    public void setSalvo(boolean salvo) {
        this.salvo = salvo;
    }

    /**
     * The brands of the logged-in user's company, loaded in doAfterCompose before the superclass
     * compose.
     */
    public List<Marca> getLsMarca() {
        return lsMarca;
    }

    public void setLsMarca(List<Marca> lsMarca) {
        this.lsMarca = lsMarca;
    }

    public List<ProdPrecio> getLsProdPrecio() {
        return lsProdPrecio;
    }

    public void setLsProdPrecio(List<ProdPrecio> lsProdPrecio) {
        this.lsProdPrecio = lsProdPrecio;
    }

    public MarcaService getMarcaService() {
        return marcaService;
    }

    public void setMarcaService(MarcaService marcaService) {
        this.marcaService = marcaService;
    }
}
