package rsx;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

/** Client réseau : recherche des serveurs et messages « nom {json} » sur le port 42000. */
public class BomberStudentClient {

    private HashMap<String, BomberStudentHandler> handlers = new HashMap<>();
    private ArrayList<InetAddress> servers = new ArrayList<>();
    private LinkedBlockingQueue<JSONObject> answers = new LinkedBlockingQueue<>();
    private Socket socket;
    private PrintWriter out;

    /** Ajoute le gestionnaire des messages de ce nom. */
    public void addHandler(String name, BomberStudentHandler handler) {
        handlers.put(name, handler);
    }

    /** Cherche les serveurs à l'adresse bs.host (diffusion par défaut) ; rend leur nombre. */
    public int findServer() {
        try(DatagramSocket ds = new DatagramSocket()) {
            ds.setBroadcast(true);
            ds.setSoTimeout(1000);
            byte[] b = "server/find".getBytes(UTF_8);
            ds.send(new DatagramPacket(b, b.length, InetAddress.getByName(System.getProperty("bs.host", "255.255.255.255")), 42000));
            while(true) {
                DatagramPacket p = new DatagramPacket(new byte[512], 512);
                ds.receive(p);
                servers.add(p.getAddress());
            }
        } catch(IOException e) {
            return servers.size();
        }
    }

    /** Se connecte au serveur i ; un fil démon lit ses messages. */
    public void selectServer(int i) {
        try {
            socket = new Socket(servers.get(i), 42000);
            out = new PrintWriter(socket.getOutputStream(), true, UTF_8);
            Scanner in = new Scanner(socket.getInputStream(), UTF_8);
            Thread t = new Thread(() -> {
                while(in.hasNextLine()) {
                    String[] m = in.nextLine().split(" ", 2);
                    JSONObject json = new JSONObject(m[1]);
                    if(handlers.containsKey(m[0])) handlers.get(m[0]).handle(json);
                    else answers.add(json);
                }
                if(!socket.isClosed()) handlers.get("server/end").handle(new JSONObject());
            });
            t.setDaemon(true);
            t.start();
        } catch(IOException e) {
            handlers.get("server/end").handle(new JSONObject());
        }
    }

    /** Envoie un message au serveur. */
    public void send(String name, JSONObject body) {
        out.println(name + " " + body);
    }

    /** Envoie une requête et rend la réponse du serveur. */
    public JSONObject request(String name, JSONObject body) {
        answers.clear();
        send(name, body);
        try {
            return answers.take();
        } catch(InterruptedException e) {
            return null;
        }
    }

    /** Ferme la connexion. */
    public void close() {
        try {
            socket.close();
        } catch(Exception e) {
        }
    }

}
