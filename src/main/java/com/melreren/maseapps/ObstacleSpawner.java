/*
 * Places obstacle entries ahead of the ball by reading the level value at game.levelLoader.index,
 * and culls bodies and entries once the ball has passed them. Every spawn method computes spawnX
 * as game.ball.x+600 and acts only when obstacles.f is at least 1 and spawnX is beyond the e plus
 * g of the entry at obstacles.f-1; only then does it advance game.levelLoader.index. Collision
 * bodies come from game.playfield, and decorations come from game.objects. update must run
 * initialize before any spawn can pass the obstacles.f check.
 */
package com.melreren.maseapps;

import s0.f_2;
import v0.d_2;
import w0.a_2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/**
 * Builds obstacles ahead of the ball from the level values in game.levelLoader and removes what falls
 * far behind it.
 */
public class ObstacleSpawner {
	GameScreen game;
	f_2 r;
	f_2 c, d, e, f, g, h, i, j, k;
	/**
	 * spawnX is rewritten at the start of every spawn method; lastSpawnX is read and written only
	 * by spawnProjectile.
	 */
	float spawnWidth, spawnHeight, spawnX, spawnY, lastSpawnX;
	float elapsedTime = 0;
	/**
	 * Reused buffer passed to game.physics.b.E and then iterated by liftSmallBodies and
	 * removeOffscreenBodies.
	 */
	a_2<Body> list = new a_2<Body>();
	d_2 fixture = new d_2();
	/**
	 * Keeps the GameScreen whose ball, levelLoader, playfield, objects and physics every method
	 * below reads.
	 */
	ObstacleSpawner(GameScreen game) {
		this.game = game;
		r = new f_2(0,0,25,25);
		c = new f_2(0,0,6,6);
		d= new f_2(0,0,6,6);
		e = new f_2(0,0,6,6);
		f = new f_2(0,0,6,6);
		g = new f_2(0,0,6,6);
		h = new f_2(0,0,6,6);
		i = new f_2(0,0,6,6);
		j = new f_2(0,0,6,6);
		k = new f_2(0,0,5,5);
	}
	a_2<f_2> obstacles = new a_2<f_2>();


	//the obstacle ground variables

	f_2 gr = new f_2(0,0,1280,80);

	//floorspikes
	a_2<f_2> floorSpikes2 = new a_2<f_2>();

	//uppersquares
	a_2<f_2> upperSquares2 = new a_2<f_2>();

	//projectiles
	a_2<f_2> projectiles = new a_2<f_2>();
	a_2<f_2> markers = new a_2<f_2>();
	a_2<Float> projectileScale = new a_2<Float>();

	//multiheight variables
	a_2<Float> heights = new a_2<Float>();


	float cCounter=0;

	//set once the first placeholder obstacle has been added
	boolean initialized = false;

	/**
	 * Adds a plain entry with no physics body, whose g comes from the current level value.
	 */
	public void spawnLevelObstacle() {
		// Values 1 to 5 map to widths 159, 200, 300, 400 and 500. Any other value leaves
		// spawnWidth at whatever the previous spawn set.
		if (game.levelLoader.values.get(game.levelLoader.index) == 1) {
			spawnWidth = 159;
		}
		if (game.levelLoader.values.get(game.levelLoader.index) == 2) {
			spawnWidth = 200;
		}
		if (game.levelLoader.values.get(game.levelLoader.index) == 3) {
			spawnWidth = 300;
		}
		if (game.levelLoader.values.get(game.levelLoader.index) == 4) {
			spawnWidth = 400;
		}
		if (game.levelLoader.values.get(game.levelLoader.index) == 5) {
			spawnWidth = 500;
		}

		spawnX = game.ball.x+600;
		spawnY = 200;

		// The same gate appears in every spawn method. With ball.x = 1000, spawnX is 1600; a last
		// entry with e = 1400 and g = 160 gives 1560, so the obstacle is placed. With e = 1450 it
		// gives 1610, so nothing happens on this call.
		if(obstacles.f >= 1) {
			if(spawnX > obstacles.get(obstacles.f-1).e + obstacles.get(obstacles.f-1).g) {		
				f_2 r = new f_2();
				r.g = spawnWidth;
				r.e = spawnX;
				r.f = spawnY;
				obstacles.j(r);
				// The index moves on only when something is placed, so a blocked call retries the
				// same level value on the next call.
				game.levelLoader.index++;
			}
		}
	}
	public void spawnCrate() {
		spawnWidth = 80;
		spawnHeight = 80;
		spawnX = game.ball.x+600;
		spawnY = game.levelLoader.values.get(game.levelLoader.index);
		if(obstacles.f >= 1) {
			if(spawnX > obstacles.get(obstacles.f-1).e + obstacles.get(obstacles.f-1).g) {		

				f_2 r = new f_2();
				r.g = 80;
				r.h = 80;
				r.e = game.ball.x+600;
				r.f = game.levelLoader.values.get(game.levelLoader.index);
				obstacles.j(r);
				// The body is centred at 43 and 40 past the entry's e and f, with the full 80 by
				// 80 size.
				game.playfield.createStaticBox(r.e+43, r.f + 40, r.g, r.h);
				game.levelLoader.index++;
			}
		}
	}
	public void spawnBarrier() {

		spawnWidth = 160;
		spawnHeight = 40;
		spawnX = game.ball.x+600;
		spawnY = game.levelLoader.values.get(game.levelLoader.index);
		if(obstacles.f >= 1) {
			if(spawnX > obstacles.get(obstacles.f-1).e + obstacles.get(obstacles.f-1).g) {		

				f_2 r = new f_2();
				r.g = 160;
				r.h = 40;
				r.e = game.ball.x+600;
				r.f = game.levelLoader.values.get(game.levelLoader.index);
				obstacles.j(r);
				game.playfield.createStaticBox(r.e+83, r.f + 18, r.g, r.h);
				game.levelLoader.index++;
			}
		}
	}
	public void spawnBarrierWithEffect() {

		spawnWidth = 160;
		spawnHeight = 40;
		spawnX = game.ball.x+600;
		spawnY = game.levelLoader.values.get(game.levelLoader.index);
		if(obstacles.f >= 1) {
			if(spawnX > obstacles.get(obstacles.f-1).e + obstacles.get(obstacles.f-1).g) {		

				f_2 r = new f_2();
				r.g = 160;
				r.h = 40;
				r.e = game.ball.x+600;
				r.f = game.levelLoader.values.get(game.levelLoader.index);
				obstacles.j(r);
				game.playfield.createStaticBox(r.e+83, r.f + 18, r.g, r.h);
				// Same barrier as spawnBarrier, plus a pillar from game.objects at the barrier's
				// e, f and h.
				game.objects.addPillar(r.e, r.f, r.h);
				game.levelLoader.index++;
			}
		}
	}
	public void spawnBarrierVariant() {

		spawnWidth = 160;
		spawnHeight = 40;
		spawnX = game.ball.x+600;
		spawnY = game.levelLoader.values.get(game.levelLoader.index);
		if(obstacles.f >= 1) {
			if(spawnX > obstacles.get(obstacles.f-1).e + obstacles.get(obstacles.f-1).g) {		

				f_2 r = new f_2();
				r.g = 160;
				r.h = 40;
				r.e = game.ball.x+600;
				r.f = game.levelLoader.values.get(game.levelLoader.index);
				obstacles.j(r);
				game.playfield.createStaticBox(r.e+83, r.f + 18, r.g, r.h);
				game.objects.addPillarBase(r.e, r.f, r.h);
				game.levelLoader.index++;
			}
		}
	}
	public void spawnTrapA() {
		spawnWidth = 159;
		spawnHeight = 40;
		spawnX = game.ball.x+600;
		spawnY = game.levelLoader.values.get(game.levelLoader.index);
		if(obstacles.f >= 1) {
			if(spawnX > obstacles.get(obstacles.f-1).e + obstacles.get(obstacles.f-1).g) {		

				f_2 r = new f_2();
				r.g = 159;
				r.h = 40;
				r.e = game.ball.x+600;
				r.f = game.levelLoader.values.get(game.levelLoader.index);
				obstacles.j(r);
				// The spike comes only from game.objects; no physics body is created for this
				// entry.
				game.objects.addSpike(r.e, r.f);
				game.levelLoader.index++;
			}
		}
	}
	public void spawnStackedBlocks() {
		spawnWidth = 160;
		spawnHeight = 40;
		spawnX = game.ball.x+600;
		spawnY = game.levelLoader.values.get(game.levelLoader.index);
		if(obstacles.f >= 1) {
			if(spawnX > obstacles.get(obstacles.f-1).e + obstacles.get(obstacles.f-1).g) {		

				f_2 r = new f_2();
				r.g = 160;
				r.h = 40;
				r.e = game.ball.x+600;
				r.f = game.levelLoader.values.get(game.levelLoader.index);
				obstacles.j(r);
				game.playfield.createStaticBox(r.e+83, r.f + 18, r.g, r.h);

				// This 161 by 26 entry at f = 80 is appended after r, so the next gate compares
				// against r.e + 161 rather than r.e + 160.
				f_2 c = new f_2();
				c.g = 161;
				c.h = 26;
				c.e = r.e;
				c.f = 80;
				obstacles.j(c);


				game.levelLoader.index++;
			}
		}
	}
	public void spawnTowerGroup() {
		spawnWidth = 160;
		spawnHeight = 40;
		spawnX = game.ball.x+600;
		spawnY = game.levelLoader.values.get(game.levelLoader.index);
		if(obstacles.f >= 1) {
			if(spawnX > obstacles.get(obstacles.f-1).e + obstacles.get(obstacles.f-1).g) {		

				f_2 r = new f_2();
				r.g = 160;
				r.h = 40;
				r.e = game.ball.x+600;
				r.f = game.levelLoader.values.get(game.levelLoader.index);
				obstacles.j(r);
				game.playfield.createStaticBox(r.e+83, r.f + 18, r.g, r.h);

				// Goes to upperSquares2, not obstacles, so it has no body and does not affect the
				// spawn gate. With r.f = 120 it sits at f = 88.
				f_2 c = new f_2();
				c.e = r.e;
				c.f = r.f-32;
				c.g = 160;
				c.h = 20;
				upperSquares2.j(c);

				// A second barrier 200 above the first, for example at f = 320 when r.f = 120,
				// with its own body.
				f_2 d = new f_2();
				d.g = 160;
				d.h = 40;
				d.e = r.e;
				d.f = r.f + 200;
				obstacles.j(d);
				game.playfield.createStaticBox(d.e+83, d.f + 18, d.g, d.h);

				f_2 e = new f_2();
				e.g = 161;
				e.h = 26;
				e.e = r.e;
				e.f = 80;
				obstacles.j(e);


				game.levelLoader.index++;
			}
		}
	}
	public void spawnPlatformRun() {

		spawnWidth = 160;
		spawnHeight = 40;
		spawnX = game.ball.x+600;
		spawnY = game.levelLoader.values.get(game.levelLoader.index);
		if(obstacles.f >= 1) {
			if(spawnX > obstacles.get(obstacles.f-1).e + obstacles.get(obstacles.f-1).g) {		

				f_2 r = new f_2();
				r.g = 160;
				r.h = 40;
				r.e = game.ball.x+600;
				r.f = game.levelLoader.values.get(game.levelLoader.index);
				obstacles.j(r);
				game.playfield.createStaticBox(r.e+83, r.f + 18, r.g, r.h);


				// Rests on top of r at r.f + 40 and is stored only in floorSpikes2.
				f_2 c1 = new f_2();
				c1.e = r.e;
				c1.f = r.f + r.h;
				c1.g = 160;
				c1.h = 20;
				floorSpikes2.j(c1);

				// The lower block is fixed at f = 80, and e is stacked on it at 80 + 40 = 120,
				// whatever the level value is. Both get bodies.
				f_2 d = new f_2();
				d.g = 160;
				d.h = 40;
				d.e = r.e;
				d.f = 80;
				obstacles.j(d);
				game.playfield.createStaticBox(d.e+83, d.f + 18, d.g, d.h);

				f_2 e = new f_2();
				e.g = 160;
				e.h = 40;
				e.e = d.e;
				e.f = d.f+d.h;
				obstacles.j(e);
				game.playfield.createStaticBox(e.e+83, e.f + 18, e.g, e.h);

				game.levelLoader.index++;
			}
		}
	}
	public void spawnGroundLine() {
		spawnWidth = 50;
		spawnHeight = 0;
		spawnX =game.ball.x+600;
		spawnY = 200;

		if(obstacles.f >= 1) {
			if(spawnX > obstacles.get(obstacles.f-1).e + obstacles.get(obstacles.f-1).g) {
				// A 50 wide entry at a fixed f of 200. The level value is not read, but the index
				// still advances.
				f_2 line = new f_2();
				line.g = 50;
				line.e=game.ball.x+600;
				line.f=200;
				obstacles.j(line);

				f_2 vertLineLeft = new f_2();
				vertLineLeft.g = 20;
				vertLineLeft.h = 1280;
				vertLineLeft.e = line.e;
				vertLineLeft.f = 0;

				game.levelLoader.index++;
			}
		}
	}
	public void spawnLowBlock() {
		spawnWidth = 160;
		spawnHeight = 39;
		spawnX = game.ball.x + 600;
		spawnY = game.levelLoader.values.get(game.levelLoader.index);
		if(obstacles.f >= 1) {
			if(spawnX > obstacles.get(obstacles.f-1).e + obstacles.get(obstacles.f-1).g) {		
				f_2 r = new f_2();
				r.g = 160;
				r.h = 39;
				r.e = game.ball.x+600;
				r.f = game.levelLoader.values.get(game.levelLoader.index);
				obstacles.j(r);
				// Uses the offset variant at 80 and 73 past e and f, so liftSmallBodies can later
				// move this body.
				game.playfield.createStaticBoxOffset(r.e+80, r.f + 73, r.g, r.h);
				game.levelLoader.index++;
			}
		}
	}
	public void spawnBlockWithRoof() {

		spawnWidth = 160;
		spawnHeight = 40;
		spawnX = game.ball.x+600;
		spawnY = game.levelLoader.values.get(game.levelLoader.index);
		if(obstacles.f >= 1) {
			if(spawnX > obstacles.get(obstacles.f-1).e + obstacles.get(obstacles.f-1).g) {		

				f_2 r = new f_2();
				r.g = 160;
				r.h = 40;
				r.e = game.ball.x+600;
				r.f = game.levelLoader.values.get(game.levelLoader.index);
				obstacles.j(r);
				game.playfield.createStaticBox(r.e+83, r.f + 18, r.g, r.h);



				// The roof sits 200 above r. c1 is 32 below the roof, which is r.f + 168, in
				// upperSquares2.
				f_2 d = new f_2();
				d.g = 160;
				d.h = 40;
				d.e = r.e;
				d.f = r.f + 200;
				obstacles.j(d);
				game.playfield.createStaticBox(d.e+83, d.f + 18, d.g, d.h);

				f_2 c1 = new f_2();
				c1.e = d.e;
				c1.f = d.f-32;
				c1.g = 160;
				c1.h = 20;
				upperSquares2.j(c1);


				game.levelLoader.index++;
			}
		}
	}
	/**
	 * Adds a zero-valued entry to obstacles and sets initialized, so update calls this only once.
	 * Until then, every spawn method does nothing.
	 */
	public void initialize() {
		f_2 temp = new f_2();
		temp.h = 0;
		temp.g = 0;
		temp.e = 0;
		temp.f = 0;
		obstacles.j(temp);
		initialized = true;
	}
	/**
	 * Every projectile is paired with a 1f appended to projectileScale, so the two lists grow in
	 * step.
	 */
	public void spawnProjectile() {
		if(projectiles.f > 0) {
			// After the first shot, a new one needs ball.x more than 18 past lastSpawnX. First
			// shot at ball.x = 100 sets lastSpawnX = 100. At ball.x = 119 a shot lands at e = 124,
			// so the next one waits for ball.x > 142.
			if(!(game.ball.x> lastSpawnX+18)) {
				return;
			}
			f_2 shoot = new f_2();
			shoot.g = 8;
			shoot.h = 8;
			shoot.e = game.ball.x+5;
			shoot.f = game.ball.y+12;
			projectiles.j(shoot);
			projectileScale.j(1f);
			lastSpawnX = shoot.e;

		} else {
			f_2 shoot = new f_2();
			shoot.g = 8;
			shoot.h = 8;
			shoot.e = game.ball.x;
			shoot.f = game.ball.y;
			projectiles.j(shoot);
			projectileScale.j(1f);
			lastSpawnX = shoot.e;
		}


	}
	/**
	 * The body is placed 2 left of x at y. setAsBox takes half extents, so width and height are
	 * halved to give a box of the full given size.
	 */
	public void createStaticBox(float x, float y, float width, float height) {
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.StaticBody;
		def.b.a(x-2, y);

		Body box = game.physics.b.n(def);
		box.g(0);

		//make polygon shape
		PolygonShape square = new PolygonShape();
		square.setAsBox(width/2, height/2);
		fixture.a = square;
		fixture.d = 1;
		// Density 0 is passed directly with the shape, not through the fixture field.
		box.createFixture(square, 0);
		square.c();
	}
	public void createStaticBoxOffset(float x, float y, float width, float height) {
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.StaticBody;
		def.b.a(x-2, y);
		// Same as createStaticBox except def.c is set to 0.001f, the value liftSmallBodies
		// compares b() against.
		def.c = 0.001f;

		Body box = game.physics.b.n(def);
		box.g(0);

		//make polygon shape
		PolygonShape square = new PolygonShape();
		square.setAsBox(width/2, height/2);
		fixture.a = square;
		fixture.d = 1;
		box.createFixture(square, 0);
		square.c();
	}
	public void spawnCappedBlocks() {
		spawnWidth = 160;
		spawnHeight = 40;
		spawnX = game.ball.x+600;
		spawnY = game.levelLoader.values.get(game.levelLoader.index);
		if(obstacles.f >= 1) {
			if(spawnX > obstacles.get(obstacles.f-1).e + obstacles.get(obstacles.f-1).g) {		

				f_2 r = new f_2();
				r.g = 160;
				r.h = 40;
				r.e = game.ball.x+600;
				r.f = game.levelLoader.values.get(game.levelLoader.index);
				obstacles.j(r);
				game.playfield.createStaticBox(r.e+83, r.f + 18, r.g, r.h);

				f_2 c = new f_2();
				c.e = r.e;
				c.f = r.f-32;
				c.g = 160;
				c.h = 20;
				upperSquares2.j(c);

				f_2 e = new f_2();
				e.g = 161;
				e.h = 26;
				r.e = game.ball.x+600;
				e.e = r.e;
				e.f = 80;
				obstacles.j(e);

				game.levelLoader.index++;
			}
		}
	}
	public void spawnSlabBlocks() {
		spawnWidth = 160;
		spawnHeight = 40;
		spawnX = game.ball.x+600;
		spawnY = game.levelLoader.values.get(game.levelLoader.index);
		if(obstacles.f >= 1) {
			if(spawnX > obstacles.get(obstacles.f-1).e + obstacles.get(obstacles.f-1).g) {		

				f_2 r = new f_2();
				r.g = 160;
				r.h = 40;
				r.e = game.ball.x+600;
				r.f = game.levelLoader.values.get(game.levelLoader.index);
				obstacles.j(r);
				game.playfield.createStaticBox(r.e+83, r.f + 18, r.g, r.h);

				f_2 c = new f_2();
				c.e = r.e;
				// Rests on top of r at r.f + r.h and is kept only in floorSpikes2, without a body.
				c.f = r.f + r.h;
				c.g = 160;
				c.h = 20;
				floorSpikes2.j(c);

				game.levelLoader.index++;
			}
		}
	}
	/**
	 * A 161 by 26 entry fixed at f = 80 with no body. The index advances even though the level
	 * value is not read.
	 */
	public void spawnSpikeRow() {
		spawnWidth = 161;
		spawnHeight = 26;
		spawnX = game.ball.x+600;
		spawnY = 80;
		if(obstacles.f >= 1) {
			if(spawnX > obstacles.get(obstacles.f-1).e + obstacles.get(obstacles.f-1).g) {		
				f_2 d = new f_2();
				d.g = 161;
				d.h = 26;
				d.f = 80;
				d.e = game.ball.x + 600;
				obstacles.j(d);
				game.levelLoader.index++;
			}
		}
	}

	/**
	 * Acts only on bodies whose b() equals 0.001f and whose e().e is under ball.x + 200. For
	 * example, with ball.x = 800 a body at 950 qualifies.
	 */
	public void liftSmallBodies() {
		game.physics.b.E(list);
		for(Body obstacle : list) {
			if(obstacle.b() == 0.001f) {
				if(obstacle.e().e < game.ball.x+200) {
					// setTransform keeps the first coordinate, adds 2 to the second and sets the
					// angle to 0.001f. A qualifying body therefore moves 2 units on every call.
					obstacle.setTransform(obstacle.e().e, obstacle.e().f+2, 0.001f);
				}
			}
		}
	}
	/**
	 * Hands the first listed body whose e().e is under ball.x - 200 to game.physics.b.B and
	 * returns, so at most one body is handled per call.
	 */
	public void removeOffscreenBodies() {
		game.physics.b.E(list);
		for(Body obstacle : list) {
			if(obstacle.e().e < game.ball.x-200) {
				game.physics.b.B(obstacle);
				return;
			}
		}
	}
	/**
	 * Works on the game.objects and game.playfield lists, not this class's own lists. At most one
	 * entry per list is removed per call, once its e falls under ball.x - 1500.
	 */
	public void cullOffscreenObjects() {
		for(int i = 0; i< game.objects.pillarTops.f; i++) {
			if(game.objects.pillarTops.get(i).e < game.ball.x - 1500) {
				// The same index is removed from spikeTops, so entries at matching positions in
				// the two lists leave together; the same pairing is used for pillarBases and
				// spikeBases.
				game.objects.pillarTops.s(i);
				game.objects.spikeTops.s(i);
				break;
			}
		}
		for(int i = 0; i< game.objects.pillarBases.f; i++) {
			if(game.objects.pillarBases.get(i).e < game.ball.x - 1500) {
				game.objects.pillarBases.s(i);
				game.objects.spikeBases.s(i);
				break;
			}
		}
		for(int i = 0; i< game.playfield.obstacles.f; i++) {
			if(game.playfield.obstacles.get(i).e < game.ball.x - 1500) {
				game.playfield.obstacles.s(i);
				break;
			}
		}
		for(int i = 0; i< game.playfield.upperSquares2.f; i++) {
			if(game.playfield.upperSquares2.get(i).e < game.ball.x - 1500) {
				game.playfield.upperSquares2.s(i);
				break;
			}
		}
		for(int i = 0; i< game.playfield.floorSpikes2.f; i++) {
			if(game.playfield.floorSpikes2.get(i).e < game.ball.x - 1500) {
				game.playfield.floorSpikes2.s(i);
				return;
			}
		}
	}
	/**
	 * The first call only adds the zero-size entry. Keys are processed only while distanceTracker.count is
	 * above 0.
	 */
	public void update() {

		if(initialized) {

			if(game.distanceTracker.count > 0) {
				game.levelLoader.processKeys();
			}
		} else initialize();
	}
}
