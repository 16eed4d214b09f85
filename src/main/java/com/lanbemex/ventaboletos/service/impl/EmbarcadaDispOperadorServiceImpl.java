/*
 * Service layer for EmbarcadaDispOperador records that passes lookups by device, lookups by point
 * of sale and list removal straight to the injected DAO. It also wraps batch insertion of a list
 * in a Spring transaction. Only the insert path handles errors itself: it turns any exception into
 * a false result while still forcing the surrounding transaction to roll back.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmbarcadaDispOperadorDAO;
import com.lanbemex.ventaboletos.entidad.EmbarcadaDispOperador;
import com.lanbemex.ventaboletos.service.EmbarcadaDispOperadorService;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service("embarcadaDispOperadorService")
public class EmbarcadaDispOperadorServiceImpl implements EmbarcadaDispOperadorService {

    /**
     * Only the batch insert uses this logger, to record the failure before the result becomes
     * false.
     */
    private static final Logger LOG = Logger.getLogger(EmbarcadaDispOperadorServiceImpl.class.getName());

    @Autowired
    private EmbarcadaDispOperadorDAO embarcadaDispOperadorDAO;

    @Override
    public List<EmbarcadaDispOperador> obtenerTodos() {
        return null;
    }

    @Override
    public EmbarcadaDispOperador obtenerID(Long id) {
        return null;
    }

    @Override
    public EmbarcadaDispOperador suscribir(EmbarcadaDispOperador entidad) {
        return null;
    }

    @Override
    public EmbarcadaDispOperador actualizacion(EmbarcadaDispOperador entidad) {
        return null;
    }

    @Override
    public void borrar(EmbarcadaDispOperador entidad) {

    }

    @Override
    public List<EmbarcadaDispOperador> buscarEmbarcadaDispOperadorPorDispositivo(Long dispositivoEmbarcadaId) {
        return embarcadaDispOperadorDAO.buscarEmbarcadaDispOperadorPorDispositivo(dispositivoEmbarcadaId);
    }

    @Override
    public List<EmbarcadaDispOperador> buscarEmbarcadaDispOperadorPorPuntoVenta(Long puntoVentaId) {
        return embarcadaDispOperadorDAO.buscarEmbarcadaDispOperadorPorPuntoVenta(puntoVentaId);
    }

    @Override
    public boolean removerListEmbarcadaDispOperador(List<EmbarcadaDispOperador> embarcadaDisOperadorList) {
        return embarcadaDispOperadorDAO.removerListEmbarcadaDispOperador(embarcadaDisOperadorList);
    }

    @Override
    @Transactional
    public boolean inserirListEmbarcadaDispOperador(List<EmbarcadaDispOperador> embarcadaDisOperadorList) {
        // Any exception during the batch insert is logged, the transaction is marked for rollback,
        // and it is reported as false, so callers
        // must check the result.
        try{
            embarcadaDispOperadorDAO.suscribirTodos(embarcadaDisOperadorList);
            return true;
        }catch(Exception e){
            LOG.log(Level.SEVERE, "Error al insertar la lista de EmbarcadaDispOperador", e);
            // The exception is caught rather than rethrown, so Spring would otherwise commit.
            // currentTransactionStatus() works here only because the method runs inside the
            // proxy-managed transaction opened by @Transactional.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        }
    }
}
