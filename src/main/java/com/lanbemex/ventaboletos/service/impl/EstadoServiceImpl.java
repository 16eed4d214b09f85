/*
 * Maintains states (Estado) with audit fields and soft deletion, and hands searches and
 * daylight-saving settings lookups to the DAO. Creating a state also asks the company DAO to
 * generate a system folio sequence for every company, using the new state's key. Deletion is
 * refused while any city still refers to the state.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CiudadDAO;
import com.lanbemex.ventaboletos.dao.EmpresaDAO;
import com.lanbemex.ventaboletos.dao.EstadoDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Pais;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("estadoService")
public class EstadoServiceImpl implements EstadoService {

    @Autowired
    private EstadoDAO estadoDAO;

    @Autowired
    private CiudadDAO ciudadDAO;

    @Autowired
    private EmpresaDAO empresaDAO;

    @Override
    public List<Estado> obtenerTodos() {
        return estadoDAO.obtenerTodos();
    }

    @Override
    public Estado obtenerID(Integer id) {
        return estadoDAO.obtenerID(id);
    }

    /**
     * The state is persisted first; then a sequence is generated for each company with the
     * persisted state's key. Both steps run in the same transaction.
     */
    @Override
    @Transactional
    public Estado suscribir(Estado entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.TRUE);
        entidad = estadoDAO.suscribir(entidad);

        gerarSeqNumFolioSistema(entidad);

        return entidad;
    }

    @Override
    @Transactional
    public Estado actualizacion(Estado entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.TRUE);
        return estadoDAO.actualizacion(entidad);
    }

    /**
     * Counts the cities whose "estado" property is this state; one or more raises
     * RegistroConDependenciaException before anything changes. Otherwise the state is kept and
     * only marked inactive, with the current user and time.
     */
    @Override
    @Transactional
    public void borrar(Estado entidad) throws RegistroConDependenciaException {
        if (ciudadDAO.count("estado", entidad) > 0) {
            throw new RegistroConDependenciaException();
        }
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.FALSE);
        estadoDAO.actualizacion(entidad);
    }

    @Override
    public List<Estado> buscar(String nombestado, Pais pais) {
        return estadoDAO.buscar(nombestado, pais);
    }

    @Override
    public List<Estado> buscarNotInEmpresaImposto(Empresa empresa) {
        return estadoDAO.buscarNotInEmpresaImposto(empresa);
    }

    @Override
    public List<Estado> buscarCveEstado(String cveEstado) {
        return estadoDAO.buscarCveEstado(cveEstado);
    }

    /**
     * Makes one DAO call per company returned by obtenerTodos, with the company id and the state's
     * cveestado; when there are no companies, nothing is generated.
     */
    private void gerarSeqNumFolioSistema(Estado estado) {
        List<Empresa> lsEmpresas = empresaDAO.obtenerTodos();
        for (Empresa empresa : lsEmpresas) {
            empresaDAO.gerarSeqNumFolioSistema(empresa.getEmpresaId(), estado.getCveestado());
        }
    }

    /**
     * Both lookups return the DAO's map of integer settings keyed by name, for a stop or a point
     * of sale at the given date.
     */
    @Override
    public Map<String, Integer> getConfiguracoesFusoVeraoParada(Integer paradaId, Date data) {
        return estadoDAO.getConfiguracoesFusoVeraoParada(paradaId, data);
    }

    @Override
    public Map<String, Integer> getConfiguracoesFusoVeraoPuntoventa(Integer puntoventaId, Date data) {
        return estadoDAO.getConfiguracoesFusoVeraoPuntoventa(puntoventaId, data);
    }
}
